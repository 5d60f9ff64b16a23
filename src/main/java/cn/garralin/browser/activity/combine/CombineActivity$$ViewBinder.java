/*
 * Wires CombineActivity's header, tab strip and pager views to its fields, and routes five header
 * buttons to its single onClick, using Butterknife's Finder to look up each id in source. bind
 * must run after the layout is inflated, because every lookup is required. It returns an
 * InnerUnbinder that keeps the clickable views. Calling unbind on that object clears all bound
 * fields and detaches the listeners, and it may be called only once.
 */
package cn.garralin.browser.activity.combine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

/**
 * Generic over T so that a subclass of CombineActivity can reuse the same bindings.
 */
public class CombineActivity$$ViewBinder<T extends cn.garralin.browser.activity.combine.CombineActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    target.combineTabLayout = finder.castView(finder.findRequiredView(source, R.id.combine_tabLayout, "field 'combineTabLayout'"), R.id.combine_tabLayout, "field 'combineTabLayout'");
    // viewTabBed is declared as a plain View, so the lookup result is stored without castView.
    target.viewTabBed = finder.findRequiredView(source, R.id.view_tab_bed, "field 'viewTabBed'");
    target.combineViewPager = finder.castView(finder.findRequiredView(source, R.id.combine_viewPager, "field 'combineViewPager'"), R.id.combine_viewPager, "field 'combineViewPager'");
    View view;
    // The description string names both the field and the method, so a missing actionbar_back view
    // is reported against both uses of it. findRequiredView fails rather than returning null when
    // the id is absent.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onClick'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    // unbind uses this saved reference, not the target's field, to remove the listener.
    unbinder.actionbarBackView = view;
    // Each button gets its own DebouncingOnClickListener, but every one forwards to the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_more, "field 'actionbarMore' and method 'onClick'");
    target.actionbarMore = finder.castView(view, R.id.actionbar_more, "field 'actionbarMore'");
    unbinder.actionbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_all_delete, "field 'actionbarAllDelete' and method 'onClick'");
    target.actionbarAllDelete = finder.castView(view, R.id.actionbar_all_delete, "field 'actionbarAllDelete'");
    unbinder.actionbarAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarLinearNormal = finder.castView(finder.findRequiredView(source, R.id.actionbar_linear_normal, "field 'actionbarLinearNormal'"), R.id.actionbar_linear_normal, "field 'actionbarLinearNormal'");
    view = finder.findRequiredView(source, R.id.action_cancel, "field 'actionCancel' and method 'onClick'");
    target.actionCancel = finder.castView(view, R.id.action_cancel, "field 'actionCancel'");
    unbinder.actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_delete, "field 'actionbarDelete' and method 'onClick'");
    target.actionbarDelete = finder.castView(view, R.id.actionbar_delete, "field 'actionbarDelete'");
    unbinder.actionbarDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarLinearControl = finder.castView(finder.findRequiredView(source, R.id.actionbar_linear_control, "field 'actionbarLinearControl'"), R.id.actionbar_linear_control, "field 'actionbarLinearControl'");
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends cn.garralin.browser.activity.combine.CombineActivity>
          implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a second call is detected.
     */
    private T target;

    View actionbarBackView;

    View actionbarMoreView;

    View actionbarAllDeleteView;

    View actionCancelView;

    View actionbarDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the saved views, so those views no longer hold click handlers
     * that lead back to the activity after unbinding.
     */
    protected void unbind(T target) {
      target.topBar = null;
      target.combineTabLayout = null;
      target.viewTabBed = null;
      target.combineViewPager = null;
      actionbarBackView.setOnClickListener(null);
      target.actionbarBack = null;
      actionbarMoreView.setOnClickListener(null);
      target.actionbarMore = null;
      actionbarAllDeleteView.setOnClickListener(null);
      target.actionbarAllDelete = null;
      target.actionbarLinearNormal = null;
      actionCancelView.setOnClickListener(null);
      target.actionCancel = null;
      actionbarDeleteView.setOnClickListener(null);
      target.actionbarDelete = null;
      target.actionbarLinearControl = null;
    }
  }
}
