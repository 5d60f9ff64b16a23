/*
 * Singleton holding the app's "share" SharedPreferences, opened by init; the field stays null
 * until init runs.
 */
package cn.garralin.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {

    private static final ShareUtils instance = new ShareUtils();

    private SharedPreferences sharedPreferences;

    public static ShareUtils getInstance() {
        return instance;
    }

    /**
     * Opens the app's shared preferences.
     */
    public void init(Context context) {
        // MODE_PRIVATE keeps the preferences file to this app.
        sharedPreferences = context.getSharedPreferences("share", Context.MODE_PRIVATE);
    }
}
