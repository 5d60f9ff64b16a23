package cn.garralin.browser.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

public class Time {

    /**
     * How long ago the date was, e.g. "5 minutes ago".
     */
    public static String getTimeAgo(Context context, Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
