package cn.garralin.browser.utils.AnimUtils;

import android.view.View;

/**
 * The tab list panel: slides like the menu, and is re-measured for the current tab count.
 */
public class WebListAnimUtil extends MenuAnimUtil {

    public WebListAnimUtil(View panel) {
        super(panel);
    }

    /**
     * The list wraps its rows, so a new layout pass sizes the panel for the current tabs.
     */
    public void refreshHeight() {
        panel.requestLayout();
    }
}
