package cn.garralin.browser.utils;

import android.util.Log;

public class LogUtil {

    private static final LogUtil instance = new LogUtil();

    public static LogUtil getInstance() {
        return instance;
    }

    /**
     * Starts the app's log with a first line.
     */
    public void init() {
        Log.i("LogUtil", "log started");
    }
}
