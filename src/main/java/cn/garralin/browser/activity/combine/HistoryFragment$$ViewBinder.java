/*
 * Binds HistoryFragment's mRecyclerView to the lv_history view found in source, and fails if that
 * view is absent. The returned InnerUnbinder nulls that field on unbind. A second unbind throws,
 * because target has already been cleared.
 */
package cn.garralin.browser.activity.combine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

public class HistoryFragment$$ViewBinder<T extends cn.garralin.browser.activity.combine.HistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.lv_history, "field 'mRecyclerView'"), R.id.lv_history, "field 'mRecyclerView'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cn.garralin.browser.activity.combine.HistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
