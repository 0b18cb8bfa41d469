// Stand-in for Kongzue dialog v2's DialogSettings (library not served): the style switches MainActivity sets; the plain system dialogs here draw one style.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
