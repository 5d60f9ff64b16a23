package cn.garralin.browser.utils.AnimUtils;

import android.view.View;

/**
 * Fades the cover under the overlays in and out, the way the menu slides.
 */
public class CoverAnimUtil extends MenuAnimUtil {

    public CoverAnimUtil(View cover) {
        super(cover, "alpha", 1f);
    }

    @Override
    protected float hiddenValue() {
        return 0f;
    }
}
