// Stand-in for the dialog library's listener of InputDialog's OK button.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {

    void onClick(Dialog dialog, String inputText);
}
