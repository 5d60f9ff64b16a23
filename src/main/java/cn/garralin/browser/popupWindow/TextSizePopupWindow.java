/*
 * Builds a focusable, full-width popup with four text size options. Tapping one stores its percent
 * under "textSize" in ACache, posts WebRefreshSettingEvent so subscribers can re-read the setting,
 * and closes the popup.
 */
package cn.garralin.browser.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.garralin.browser.R;
import cn.garralin.browser.event.web.WebRefreshSettingEvent;
import cn.garralin.browser.utils.ACache;

import org.greenrobot.eventbus.EventBus;

/**
 * Text size choices for the web pages. The chosen size is saved as "textSize" (percent) and every
 * web view applies it.
 */
public class TextSizePopupWindow extends PopupWindow {

    /**
     * IDS and SIZES are parallel and must keep the same length: the view at index i stores
     * SIZES[i], so tv_textsize_big stores 125.
     */
    private static final int[] IDS = {R.id.tv_textsize_small, R.id.tv_textsize_normal, R.id.tv_textsize_big, R.id.tv_textsize_huge};
    private static final int[] SIZES = {75, 100, 125, 150};

    public TextSizePopupWindow(Context context) {
        super(View.inflate(context, R.layout.popup_textsize, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background, together with setOutsideTouchable, lets a tap outside the popup dismiss
        // it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        for (int i = 0; i < IDS.length; i++) {
            final int size = SIZES[i];
            getContentView().findViewById(IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before the event is posted, so a subscriber that reads "textSize" gets
                    // the new value.
                    ACache.getInstance().put("textSize", size);
                    EventBus.getDefault().post(new WebRefreshSettingEvent());
                    dismiss();
                }
            });
        }
    }
}
