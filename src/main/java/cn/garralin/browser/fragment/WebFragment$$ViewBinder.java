/*
 * Butter Knife view binder for WebFragment. bind stores the title bar and the tab container in the
 * target's fields and routes the title bar's clicks to target.onClick. The unbinder keeps the
 * title view so it can clear its listener later, and it nulls both fields. Calling unbind a second
 * time throws.
 */
package cn.garralin.browser.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

/**
 * Binds the title bar, which opens the search page, and the tab container.
 */
public class WebFragment$$ViewBinder<T extends WebFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_web_title, "field 'tvWebTitle' and method 'onClick'");
    target.tvWebTitle = finder.castView(view, R.id.tv_web_title, "field 'tvWebTitle'");
    unbinder.tvWebTitleView = view;
    // DebouncingOnClickListener lets one click through, then ignores further clicks until it
    // re-enables itself on a later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frame_web, "field 'frameWeb'");
    target.frameWeb = finder.castView(view, R.id.frame_web, "field 'frameWeb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WebFragment> implements Unbinder {
    private T target;

    View tvWebTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbind(target) runs before the target reference is cleared, because it needs the target's
      // fields.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvWebTitle = null;
      target.frameWeb = null;
      tvWebTitleView.setOnClickListener(null);
    }
  }
}
