/*
 * Butter Knife view binder for HomeFragmentWX. bind looks up the search bar and the web container
 * in the source view, stores them in the target's fields, and routes the bar's clicks to
 * target.onClick. The returned unbinder keeps the bar view so that unbind can detach its listener
 * and null the fields. It works once, and a second call throws.
 */
package cn.garralin.browser.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

/**
 * Binds the search bar, which opens the search page, and the web view container.
 */
public class HomeFragmentWX$$ViewBinder<T extends HomeFragmentWX> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text appears only in the error raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_home_search, "field 'tvHomeSearch' and method 'onClick'");
    target.tvHomeSearch = finder.castView(view, R.id.tv_home_search, "field 'tvHomeSearch'");
    unbinder.tvHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frame_home_web, "field 'frameHomeWeb'");
    target.frameHomeWeb = finder.castView(view, R.id.frame_home_web, "field 'frameHomeWeb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragmentWX> implements Unbinder {
    private T target;

    View tvHomeSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, and that null is how a repeated call is
      // detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvHomeSearch = null;
      target.frameHomeWeb = null;
      tvHomeSearchView.setOnClickListener(null);
    }
  }
}
