/*
 * Copies a string to the system clipboard as a plain-text clip labelled "text", and does nothing
 * when the clipboard service cannot be obtained.
 */
package com.valravex.library.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public final class Copy {

    private Copy() {
    }

    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
