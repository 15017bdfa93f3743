/*
 * Reads and writes strings in the private shared-preferences file named preff. A missing key reads
 * as an empty string. apply() updates memory at once and writes to disk in the background.
 */
package com.bririnia.statussaver.utils;

import android.content.Context;

public class preff {

    public static String getString(String key, Context context) {
        return context.getSharedPreferences("preff", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(String key, String value, Context context) {
        context.getSharedPreferences("preff", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
