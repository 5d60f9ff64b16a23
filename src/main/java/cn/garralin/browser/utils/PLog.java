/*
 * Thin wrappers over android.util.Log at info level, using either the fixed "PLog" tag or the
 * caller's tag.
 */
package cn.garralin.browser.utils;

import android.util.Log;

public class PLog {

    private static final String TAG = "PLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
