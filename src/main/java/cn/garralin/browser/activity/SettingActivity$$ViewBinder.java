/*
 * Wires a SettingActivity to its views through Butter Knife's Finder. bind looks up and casts the
 * three switch fields, and gives the back button and the brightness row listeners that pass clicks
 * to target.onClick. The returned InnerUnbinder keeps the two clicked views, because the activity
 * holds no fields for them, so that unbind can null the switches and remove those listeners. A
 * second unbind throws, because the target reference is cleared after the first.
 */
package cn.garralin.browser.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

/**
 * Binds the three switches, the back button and the brightness row.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the member in the error that findRequiredView raises when the
    // id is absent from the source.
    view = finder.findRequiredView(source, R.id.switch_recover_web, "field 'switchRecoverWeb'");
    target.switchRecoverWeb = finder.castView(view, R.id.switch_recover_web, "field 'switchRecoverWeb'");
    view = finder.findRequiredView(source, R.id.switch_only_wifi, "field 'switchOnlyWifi'");
    target.switchOnlyWifi = finder.castView(view, R.id.switch_only_wifi, "field 'switchOnlyWifi'");
    view = finder.findRequiredView(source, R.id.switch_night_mode, "field 'switchNightMode'");
    target.switchNightMode = finder.castView(view, R.id.switch_night_mode, "field 'switchNightMode'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    // Kept only on the unbinder, so that its listener can be detached later.
    unbinder.actionbarBackView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_brightness, "method 'onClick'");
    unbinder.linearBrightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View actionbarBackView;
    View linearBrightnessView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as a bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind: the fields lose their views and the stored views lose their listeners.
     */
    protected void unbind(T target) {
      target.switchRecoverWeb = null;
      target.switchOnlyWifi = null;
      target.switchNightMode = null;
      actionbarBackView.setOnClickListener(null);
      linearBrightnessView.setOnClickListener(null);
    }
  }
}
