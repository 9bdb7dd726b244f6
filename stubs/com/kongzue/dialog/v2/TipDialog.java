// Stand-in for the dialog library's TipDialog: shows the text briefly as a Toast
// (type 1 a warning, 2 a success; both show just the text).
package com.kongzue.dialog.v2;

import android.content.Context;
import android.widget.Toast;

public class TipDialog {

    public static void show(Context context, String text, int howLong, int type) {
        Toast.makeText(context, text, howLong == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
