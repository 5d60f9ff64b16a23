/*
 * Wires BrightnessActivity's brightness switch and slider fields to views found by id in the
 * source, and routes debounced clicks on the back button to target.onClick(). bind returns an
 * InnerUnbinder that remembers the back view, so unbind can null both fields and detach that
 * listener; unbind may run only once.
 */
package cn.garralin.browser.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

public class BrightnessActivity$$ViewBinder<T extends BrightnessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the back view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.switch_brightness, "field 'switchBrightness'");
    target.switchBrightness = finder.castView(view, R.id.switch_brightness, "field 'switchBrightness'");
    view = finder.findRequiredView(source, R.id.slider_brightness, "field 'sliderBrightness'");
    target.sliderBrightness = finder.castView(view, R.id.slider_brightness, "field 'sliderBrightness'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BrightnessActivity> implements Unbinder {
    private T target;

    View actionbarBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.switchBrightness = null;
      target.sliderBrightness = null;

      // The stored view is used because the activity keeps no field for the back button.
      actionbarBackView.setOnClickListener(null);
    }
  }
}
