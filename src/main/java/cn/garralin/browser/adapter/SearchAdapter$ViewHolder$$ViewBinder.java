/*
 * Wires the two view fields of SearchAdapter.ViewHolder for Butter Knife: bind finds each required
 * view by id in the source, casts it and stores it on the holder, and the returned unbinder later
 * sets both fields back to null.
 */
package cn.garralin.browser.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

// Generated code from Butter Knife. Do not modify!
public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the row layout, and the string names the
    // field in that error.
    target.tvSearch = finder.castView(finder.<View>findRequiredView(source, R.id.tv_enter, "field 'tvSearch'"), R.id.tv_enter, "field 'tvSearch'");
    target.ivSearchCursor = finder.castView(finder.<View>findRequiredView(source, R.id.iv_search_cursor, "field 'ivSearchCursor'"), R.id.iv_search_cursor, "field 'ivSearchCursor'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once; the target is dropped afterwards, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvSearch = null;
      target.ivSearchCursor = null;
    }
  }
}
