package cn.garralin.browser.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtil {

    /**
     * Shows the view and animates its alpha from one value to the other; unless visibleAtEnd,
     * the view is GONE when the animation ends.
     */
    public static void animAlphaToView(final View view, float from, float to, long duration, boolean visibleAtEnd) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(duration);
        if (!visibleAtEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }
}
