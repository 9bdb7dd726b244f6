// Stand-in for the dialog library's InputInfo: the input's maximum length.
package com.kongzue.dialog.util;

public class InputInfo {

    private int MAX_LENGTH;

    public InputInfo setMAX_LENGTH(int maxLength) {
        MAX_LENGTH = maxLength;
        return this;
    }

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }
}
