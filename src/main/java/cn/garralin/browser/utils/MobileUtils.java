/*
 * Singleton that keeps the screen's DisplayMetrics, filled by init; until then displayMetrics is
 * null.
 */
package cn.garralin.browser.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class MobileUtils {

    private static final MobileUtils instance = new MobileUtils();

    private DisplayMetrics displayMetrics;

    public static MobileUtils getInstance() {
        return instance;
    }

    /**
     * Reads the phone's screen metrics.
     */
    public void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
