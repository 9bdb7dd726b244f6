// Stand-in for the dialog library's InputDialog: an AlertDialog with an EditText
// (id android.R.id.edit); OK hands the text on and leaves closing to the listener.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog {

    private final EditText editText;

    private InputDialog(EditText editText) {
        this.editText = editText;
    }

    public static InputDialog show(Context context, String title, String message,
                                   InputDialogOkButtonClickListener listener) {
        EditText editText = new EditText(context);
        editText.setId(android.R.id.edit);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Set after show() so that OK does not close the dialog by itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> listener.onClick(dialog, editText.getText().toString()));
        return new InputDialog(editText);
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        return this;
    }
}
