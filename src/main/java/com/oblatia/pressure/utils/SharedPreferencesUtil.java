/*
 * Saves string values into the private "share_data" preferences file.
 */
package com.oblatia.pressure.utils;

import android.content.Context;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";

    public static void putString(Context context, String key, String value) {
        // apply() writes in the background and returns at once, reporting no write failure.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
