/*
 * Static helpers that convert between a slider value and a brightness in [0,255], read the system
 * brightness setting, and apply a brightness to a single Activity's window.
 */
package cn.garralin.browser.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import java.math.BigDecimal;

/**
 * 背景亮度工具类
 */
public class BrightnessUtil {

    /**
     * 界面值转背景亮度值
     *
     * @param value 界面值
     * @return 背景亮度
     */
    public static int toBrightNess(int value) {
        // Scales by 2.55 and rounds half up, e.g. 50 * 2.55 = 127.5 becomes 128.
        return new BigDecimal(value * 2.55).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 背景亮度值转界面值
     *
     * @param value 背景亮度
     * @return 界面值
     */
    public static int fromBrightNess(int value) {
        // Inverse of toBrightNess, e.g. 128 / 2.55 ≈ 50.2 rounds to 50, and 255 maps to 100.
        return new BigDecimal(value / 2.55).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 设置屏幕背光亮度
     *
     * @param activity   需要设置的activity
     * @param brightness 亮度值，范围是[0,255]
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window brightness is a 0.0–1.0 fraction, so 255 gives 1.0 and 128 about 0.5; only this
        // window changes, not the system setting.
        float value = brightness / 255.0f;
        lp.screenBrightness = value;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 获取屏幕背光亮度
     *
     * @param activity 需要获取的activity
     * @return 亮度值，范围是[0,255]
     */
    public static int getScreenBrightness(Activity activity) {
        int value = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            // If the setting is absent, the exception is swallowed and 0 is returned.
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return value;
    }

}
