// Stand-in for the dialog library's MessageDialog: an AlertDialog with a frame
// under the message for setCustomView; OK calls the listener and closes.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

public class MessageDialog {

    private final FrameLayout frame;

    private MessageDialog(FrameLayout frame) {
        this.frame = frame;
    }

    public static MessageDialog show(Context context, String title, String message, String okText,
                                     DialogInterface.OnClickListener listener) {
        FrameLayout frame = new FrameLayout(context);
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(frame)
                .setPositiveButton(okText, listener).show();
        return new MessageDialog(frame);
    }

    public MessageDialog setCustomView(View view) {
        frame.addView(view);
        return this;
    }
}
