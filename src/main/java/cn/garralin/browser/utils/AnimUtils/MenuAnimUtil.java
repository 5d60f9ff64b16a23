package cn.garralin.browser.utils.AnimUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides a bottom panel up into view and back down. Each animation starts from the panel's
 * current state and cancels the one still running.
 */
public class MenuAnimUtil {

    /**
     * Shorter than the 200 ms a screenshot waits after closing the overlays, so it shows none.
     */
    private static final long DURATION = 150;

    protected final View panel;
    private final String property;
    private final float shownValue;
    private ObjectAnimator animator;

    public MenuAnimUtil(View panel) {
        this(panel, "translationY", 0f);
    }

    MenuAnimUtil(View panel, String property, float shownValue) {
        this.panel = panel;
        this.property = property;
        this.shownValue = shownValue;
    }

    public void show() {
        cancel();
        if (panel.getVisibility() != View.VISIBLE) {
            animator = ObjectAnimator.ofFloat(panel, property, hiddenValue(), shownValue);
            panel.setVisibility(View.VISIBLE);
        } else {
            animator = ObjectAnimator.ofFloat(panel, property, shownValue);
        }
        animator.setDuration(DURATION);
        animator.start();
    }

    public void hide() {
        cancel();
        animator = ObjectAnimator.ofFloat(panel, property, hiddenValue());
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
                    panel.setVisibility(View.GONE);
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

    /**
     * The panel's height: the laid-out one while it shows; measured afresh against its parent's
     * width while it is GONE, so its content's current size counts.
     */
    protected float hiddenValue() {
        if (panel.getVisibility() == View.VISIBLE && panel.getHeight() > 0) {
            return panel.getHeight();
        }
        View parent = (View) panel.getParent();
        panel.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
        return panel.getMeasuredHeight();
    }
}
