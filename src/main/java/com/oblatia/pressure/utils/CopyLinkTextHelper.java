/*
 * Copies a string to the system clipboard using the Context the helper was built with.
 */
package com.oblatia.pressure.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyLinkTextHelper {
    private final Context context;

    private CopyLinkTextHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds a new helper on every call; nothing is cached between calls.
     */
    public static CopyLinkTextHelper getInstance(Context context) {
        return new CopyLinkTextHelper(context);
    }

    /**
     * Puts the text on the clipboard.
     */
    public void CopyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
