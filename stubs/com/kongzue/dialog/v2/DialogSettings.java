// Stand-in for the dialog library's settings: the style values are kept, the stand-in has one look.
package com.kongzue.dialog.v2;

public class DialogSettings {

    public static int style;
    public static int tip_theme;
}
