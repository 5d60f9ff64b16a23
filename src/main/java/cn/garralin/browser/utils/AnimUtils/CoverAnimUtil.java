package cn.garralin.browser.utils.AnimUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades the cover under the overlays in and out. Each animation starts from the cover's current
 * alpha and cancels the one still running.
 */
public class CoverAnimUtil {

    /**
     * Shorter than the 200 ms a screenshot waits after closing the overlays, so it shows none.
     */
    private static final long DURATION = 150;

    private final View cover;
    private ObjectAnimator animator;

    public CoverAnimUtil(View cover) {
        this.cover = cover;
    }

    public void show() {
        cancel();
        if (cover.getVisibility() != View.VISIBLE) {
            cover.setAlpha(0f);
            cover.setVisibility(View.VISIBLE);
        }
        animator = ObjectAnimator.ofFloat(cover, "alpha", 1f);
        animator.setDuration(DURATION);
        animator.start();
    }

    public void hide() {
        cancel();
        animator = ObjectAnimator.ofFloat(cover, "alpha", 0f);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    cover.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
