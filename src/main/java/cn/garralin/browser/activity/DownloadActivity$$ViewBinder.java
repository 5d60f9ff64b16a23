/*
 * Connects DownloadActivity's list, header bars, clear and more fields to views found by id.
 * Debounced clicks from five buttons (more, clear, cancel, back, delete) all go to the single
 * target.onClick(View), which switches on the clicked id. The returned InnerUnbinder holds the
 * five clicked views because cancel, back and delete have no field on the activity. unbind nulls
 * each field, removes every click listener, and may be called only once.
 */
package cn.garralin.browser.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

public class DownloadActivity$$ViewBinder<T extends DownloadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made before lookup so each clickable view can be stored as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, so every one of these ids must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.listView_download, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.listView_download, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionbar_linear_normal, "field 'actionbarLinearNormal'");
    target.actionbarLinearNormal = finder.castView(view, R.id.actionbar_linear_normal, "field 'actionbarLinearNormal'");
    view = finder.findRequiredView(source, R.id.actionbar_more, "field 'actionbarMore' and method 'onClick'");
    target.actionbarMore = finder.castView(view, R.id.actionbar_more, "field 'actionbarMore'");
    unbinder.actionbarMoreView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then passes the view on so its id selects the action in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_clear, "field 'actionClear' and method 'onClick'");
    target.actionClear = finder.castView(view, R.id.action_clear, "field 'actionClear'");
    unbinder.actionClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_linear_control, "field 'actionbarLinearControl'");
    target.actionbarLinearControl = finder.castView(view, R.id.actionbar_linear_control, "field 'actionbarLinearControl'");
    // Cancel, back and delete are kept only on the unbinder, since the activity handles them
    // through onClick without holding the views.
    view = finder.findRequiredView(source, R.id.action_cancel, "method 'onClick'");
    unbinder.actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_delete, "method 'onClick'");
    unbinder.actionbarDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DownloadActivity> implements Unbinder {
    private T target;

    View actionbarMoreView;

    View actionClearView;

    View actionCancelView;

    View actionbarBackView;

    View actionbarDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; target is cleared right after the fields are reset.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.actionbarLinearNormal = null;

      // Listeners are removed through the unbinder's own view references, so this still works
      // after the matching activity fields are nulled.
      actionbarMoreView.setOnClickListener(null);
      target.actionbarMore = null;

      actionClearView.setOnClickListener(null);
      target.actionClear = null;
      target.actionbarLinearControl = null;

      actionCancelView.setOnClickListener(null);
      actionbarBackView.setOnClickListener(null);
      actionbarDeleteView.setOnClickListener(null);
    }
  }
}
