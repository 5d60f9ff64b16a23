/*
 * Connects MainActivity's view fields and click handling to a layout. bind looks up each required
 * view by id in source and casts it into the matching field of target. For each clickable view it
 * also keeps the view in an InnerUnbinder and installs a listener that forwards to target.onClick.
 * The returned InnerUnbinder is the only holder of those clickable views, and its unbind walks the
 * same views in the same order, removing each listener and nulling each field. bind must run
 * before unbind, and unbind may run only once per bind.
 */
package cn.garralin.browser.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

/**
 * The bound T extends MainActivity, so every field written below must exist on MainActivity with a
 * type that castView can produce for the view found under that id.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  /**
   * Fills the fields of target from source and returns the unbinder that can later clear them; a
   * lookup or cast that fails stops binding at that point, leaves the fields already set on
   * target, and returns no unbinder.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent, and castView throws when the view is not of
    // the field's type; the description string names the field in either error message.
    target.videoFullView = finder.castView(finder.findRequiredView(source, R.id.video_fullView, "field 'videoFullView'"), R.id.video_fullView, "field 'videoFullView'");
    target.framelayout = finder.castView(finder.findRequiredView(source, R.id.frame_main, "field 'framelayout'"), R.id.frame_main, "field 'framelayout'");
    // One temporary reused for every view that needs both a field and a listener, because the same
    // view object goes to three places: the field, the unbinder and setOnClickListener.
    View view;
    // The description names both the field and the onClick method, since this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    // Kept on the unbinder so unbind can remove the listener from this exact view even though it
    // nulls target.ivDownload.
    unbinder.ivDownloadView = view;
    // Every clickable view gets its own debouncing listener, but all of them forward to the single
    // target.onClick, which tells the views apart by id; repeated clicks are filtered by the
    // library base class before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_menu_back, "field 'ivMainMenuBack' and method 'onClick'");
    target.ivMainMenuBack = finder.castView(view, R.id.iv_main_menu_back, "field 'ivMainMenuBack'");
    unbinder.ivMainMenuBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_menu_forward, "field 'ivMainMenuForward' and method 'onClick'");
    target.ivMainMenuForward = finder.castView(view, R.id.iv_main_menu_forward, "field 'ivMainMenuForward'");
    unbinder.ivMainMenuForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_menu_home, "field 'ivMainMenuHome' and method 'onClick'");
    target.ivMainMenuHome = finder.castView(view, R.id.iv_main_menu_home, "field 'ivMainMenuHome'");
    unbinder.ivMainMenuHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_menu_toggle, "field 'ivMainMenuToggle' and method 'onClick'");
    target.ivMainMenuToggle = finder.castView(view, R.id.iv_main_menu_toggle, "field 'ivMainMenuToggle'");
    unbinder.ivMainMenuToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_menu_tabcenter, "field 'ivMainMenuTabcenter' and method 'onClick'");
    target.ivMainMenuTabcenter = finder.castView(view, R.id.iv_main_menu_tabcenter, "field 'ivMainMenuTabcenter'");
    unbinder.ivMainMenuTabcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_main_menu, "field 'linearMainMenu' and method 'onClick'");
    target.linearMainMenu = finder.castView(view, R.id.linear_main_menu, "field 'linearMainMenu'");
    unbinder.linearMainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a click handler are only cast into their field; the unbinder keeps no
    // copy of them.
    target.linearMenu = finder.castView(finder.findRequiredView(source, R.id.linear_menu, "field 'linearMenu'"), R.id.linear_menu, "field 'linearMenu'");
    target.linearMenuToolbox = finder.castView(finder.findRequiredView(source, R.id.linear_menu_toolbox, "field 'linearMenuToolbox'"), R.id.linear_menu_toolbox, "field 'linearMenuToolbox'");
    view = finder.findRequiredView(source, R.id.view_cover, "field 'viewCover' and method 'onClick'");
    // No cast is needed because viewCover is declared as a plain View.
    target.viewCover = view;
    unbinder.viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootView = finder.castView(finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
    target.brightnessView = finder.castView(finder.findRequiredView(source, R.id.view_brightness, "field 'brightnessView'"), R.id.view_brightness, "field 'brightnessView'");
    target.sliderBrightness = finder.castView(finder.findRequiredView(source, R.id.slider_brightness, "field 'sliderBrightness'"), R.id.slider_brightness, "field 'sliderBrightness'");
    view = finder.findRequiredView(source, R.id.linear_combine, "field 'linearCombine' and method 'onClick'");
    target.linearCombine = finder.castView(view, R.id.linear_combine, "field 'linearCombine'");
    unbinder.linearCombineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_add_bookmark, "field 'linearAddBookmark' and method 'onClick'");
    target.linearAddBookmark = finder.castView(view, R.id.linear_add_bookmark, "field 'linearAddBookmark'");
    unbinder.linearAddBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_refresh, "field 'linearRefresh' and method 'onClick'");
    target.linearRefresh = finder.castView(view, R.id.linear_refresh, "field 'linearRefresh'");
    unbinder.linearRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_setting, "field 'linearSetting' and method 'onClick'");
    target.linearSetting = finder.castView(view, R.id.linear_setting, "field 'linearSetting'");
    unbinder.linearSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_download, "field 'linearDownload' and method 'onClick'");
    target.linearDownload = finder.castView(view, R.id.linear_download, "field 'linearDownload'");
    unbinder.linearDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_exit, "field 'linearExit' and method 'onClick'");
    target.linearExit = finder.castView(view, R.id.linear_exit, "field 'linearExit'");
    unbinder.linearExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearWebList = finder.castView(finder.findRequiredView(source, R.id.linear_web_list, "field 'linearWebList'"), R.id.linear_web_list, "field 'linearWebList'");
    target.rcvWebList = finder.castView(finder.findRequiredView(source, R.id.rcv_web_list, "field 'rcvWebList'"), R.id.rcv_web_list, "field 'rcvWebList'");
    view = finder.findRequiredView(source, R.id.iv_add_web, "field 'ivAddWeb' and method 'onClick'");
    target.ivAddWeb = finder.castView(view, R.id.iv_add_web, "field 'ivAddWeb'");
    unbinder.ivAddWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCollect = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'");
    target.tvCollect = finder.castView(finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.linear_no_pic, "field 'linearNoPic' and method 'onClick'");
    target.linearNoPic = finder.castView(view, R.id.linear_no_pic, "field 'linearNoPic'");
    unbinder.linearNoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNopic = finder.castView(finder.findRequiredView(source, R.id.iv_no_pic, "field 'ivNopic'"), R.id.iv_no_pic, "field 'ivNopic'");
    view = finder.findRequiredView(source, R.id.linear_wuhen, "field 'linearWuhen' and method 'onClick'");
    target.linearWuhen = finder.castView(view, R.id.linear_wuhen, "field 'linearWuhen'");
    unbinder.linearWuhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWuhen = finder.castView(finder.findRequiredView(source, R.id.iv_wuhen, "field 'ivWuhen'"), R.id.iv_wuhen, "field 'ivWuhen'");
    view = finder.findRequiredView(source, R.id.linear_textsize, "field 'linearTextSize' and method 'onClick'");
    target.linearTextSize = finder.castView(view, R.id.linear_textsize, "field 'linearTextSize'");
    unbinder.linearTextSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTextSize = finder.castView(finder.findRequiredView(source, R.id.iv_textsize, "field 'ivTextSize'"), R.id.iv_textsize, "field 'ivTextSize'");
    target.tvTextSize = finder.castView(finder.findRequiredView(source, R.id.tv_textsize, "field 'tvTextSize'"), R.id.tv_textsize, "field 'tvTextSize'");
    // This view is bound for its click only: no field on target receives it, so the unbinder's
    // copy is the only reference kept.
    view = finder.findRequiredView(source, R.id.linear_clip_screen, "method 'onClick'");
    unbinder.linearClipScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must hold on to this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Hook for subclasses: overriding it can return a subclass of InnerUnbinder whose unbind(T)
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Remembers the target and each clickable view found by bind, so the bindings can be undone
   * later without looking anything up again.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Null after the first unbind, which is how a second unbind is detected.
     */
    private T target;

    /**
     * This field and the ones below are assigned only in bind and read only in unbind(T); each
     * holds the view whose click listener must be removed.
     */
    View ivDownloadView;

    View ivMainMenuBackView;

    View ivMainMenuForwardView;

    View ivMainMenuHomeView;

    View ivMainMenuToggleView;

    View ivMainMenuTabcenterView;

    View linearMainMenuView;

    View viewCoverView;

    View linearCombineView;

    View linearAddBookmarkView;

    View linearRefreshView;

    View linearSettingView;

    View linearDownloadView;

    View linearExitView;

    View ivAddWebView;

    View linearNoPicView;

    View linearWuhenView;

    View linearTextSizeView;

    View linearClipScreenView;

    /**
     * Only stores the target; the view fields are filled in afterwards by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so a subclass cannot skip the one-time check or the clearing of target.
     */
    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbind(target) runs while the target is still set, and only then is the reference dropped,
      // so an overriding unbind(T) still receives the activity.
      unbind(target);
      target = null;
    }

    /**
     * Follows bind's order. For each clickable view the listener is removed through the stored
     * view before the target field is nulled; views bound only as fields are just set to null.
     */
    protected void unbind(T target) {
      target.videoFullView = null;
      target.framelayout = null;
      ivDownloadView.setOnClickListener(null);
      target.ivDownload = null;
      ivMainMenuBackView.setOnClickListener(null);
      target.ivMainMenuBack = null;
      ivMainMenuForwardView.setOnClickListener(null);
      target.ivMainMenuForward = null;
      ivMainMenuHomeView.setOnClickListener(null);
      target.ivMainMenuHome = null;
      ivMainMenuToggleView.setOnClickListener(null);
      target.ivMainMenuToggle = null;
      ivMainMenuTabcenterView.setOnClickListener(null);
      target.ivMainMenuTabcenter = null;
      linearMainMenuView.setOnClickListener(null);
      target.linearMainMenu = null;
      target.linearMenu = null;
      target.linearMenuToolbox = null;
      viewCoverView.setOnClickListener(null);
      target.viewCover = null;
      target.rootView = null;
      target.brightnessView = null;
      target.sliderBrightness = null;
      linearCombineView.setOnClickListener(null);
      target.linearCombine = null;
      linearAddBookmarkView.setOnClickListener(null);
      target.linearAddBookmark = null;
      linearRefreshView.setOnClickListener(null);
      target.linearRefresh = null;
      linearSettingView.setOnClickListener(null);
      target.linearSetting = null;
      linearDownloadView.setOnClickListener(null);
      target.linearDownload = null;
      linearExitView.setOnClickListener(null);
      target.linearExit = null;
      target.linearWebList = null;
      target.rcvWebList = null;
      ivAddWebView.setOnClickListener(null);
      target.ivAddWeb = null;
      target.ivCollect = null;
      target.tvCollect = null;
      linearNoPicView.setOnClickListener(null);
      target.linearNoPic = null;
      target.ivNopic = null;
      linearWuhenView.setOnClickListener(null);
      target.linearWuhen = null;
      target.ivWuhen = null;
      linearTextSizeView.setOnClickListener(null);
      target.linearTextSize = null;
      target.ivTextSize = null;
      target.tvTextSize = null;
      // The clip-screen view has no field on target, so removing its listener is the only step for
      // it.
      linearClipScreenView.setOnClickListener(null);
    }
  }
}
