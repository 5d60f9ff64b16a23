/*
 * Runs the browser's main screen. It hosts a home fragment and a combined web and search fragment
 * in one container, and drives a bottom toolbar whose pop-up windows (menu, toolbox, tab list)
 * share one cover view. It reaches the fragments only through EventBus events. The static type (0
 * home, 1 web, 2 search) and lastFragmentType record which page is shown and which one came before
 * search; toolbar clicks, the back key and the event handlers all branch on them. init sets up
 * animators, the tab list, the cached flags, the fragments, the brightness slider and the
 * receiver, and onDestroy releases the receiver and the brightness observer.
 */
package cn.garralin.browser.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.activity.combine.CombineActivity;
import cn.garralin.browser.adapter.MainWebListAdapter;
import cn.garralin.browser.base.BaseActivity;
import cn.garralin.browser.commons.Constants;
import cn.garralin.browser.event.AppFinishEvent;
import cn.garralin.browser.event.RegisterReceiverEvent;
import cn.garralin.browser.event.combine.CollectEvent;
import cn.garralin.browser.event.home.HomeRefreshEvent;
import cn.garralin.browser.event.home.HomeScrollToUpRefresh;
import cn.garralin.browser.event.main.FragmentShowHomeEvent;
import cn.garralin.browser.event.main.FragmentShowSearchEvent;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.main.MainDownloadWindowShowEvent;
import cn.garralin.browser.event.main.MainHideAllWindowEvent;
import cn.garralin.browser.event.main.MainRefreshHomeBottomEvent;
import cn.garralin.browser.event.main.MainRefreshSearchBottomEvent;
import cn.garralin.browser.event.main.MainRefreshWebBottomEvent;
import cn.garralin.browser.event.web.WebCreateEvent;
import cn.garralin.browser.event.web.WebGoBackEvent;
import cn.garralin.browser.event.web.WebGoForwardEvent;
import cn.garralin.browser.event.web.WebOnPauseEvent;
import cn.garralin.browser.event.web.WebOnResumeEvent;
import cn.garralin.browser.event.web.WebOpenEvent;
import cn.garralin.browser.event.web.WebRefreshEvent;
import cn.garralin.browser.event.web.WebRefreshSettingEvent;
import cn.garralin.browser.event.web.WebSearchEvent;
import cn.garralin.browser.event.web.WebStopEvent;
import cn.garralin.browser.fragment.HomeFragmentWX;
import cn.garralin.browser.fragment.WebFragment;
import cn.garralin.browser.fragment.WebSearchFragment;
import cn.garralin.browser.popupWindow.TextSizePopupWindow;
import cn.garralin.browser.receiver.MyReceiver;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.utils.AnimUtils.CoverAnimUtil;
import cn.garralin.browser.utils.AnimUtils.MenuAnimUtil;
import cn.garralin.browser.utils.AnimUtils.WebListAnimUtil;
import cn.garralin.browser.utils.AnimatorUtil;
import cn.garralin.browser.utils.DialogUtil;
import cn.garralin.browser.utils.FileUtil;
import cn.garralin.browser.utils.PLog;
import cn.garralin.browser.utils.Rxjava.RxjavaUtil;
import cn.garralin.browser.utils.Rxjava.UITask;
import cn.garralin.browser.utils.ToastUtil;
import cn.garralin.browser.utils.Util;
import cn.garralin.browser.widget.Slider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class MainActivity extends BaseActivity {
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;
    @BindView(R.id.frame_main)
    FrameLayout framelayout;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_main_menu_back)
    ImageView ivMainMenuBack;
    @BindView(R.id.iv_main_menu_forward)
    ImageView ivMainMenuForward;
    @BindView(R.id.iv_main_menu_home)
    ImageView ivMainMenuHome;
    @BindView(R.id.iv_main_menu_toggle)
    ImageView ivMainMenuToggle;
    @BindView(R.id.iv_main_menu_tabcenter)
    ImageView ivMainMenuTabcenter;
    @BindView(R.id.linear_main_menu)
    RelativeLayout linearMainMenu;
    @BindView(R.id.linear_menu)
    LinearLayout linearMenu;
    @BindView(R.id.linear_menu_toolbox)
    LinearLayout linearMenuToolbox;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.view_brightness)
    RelativeLayout brightnessView;
    @BindView(R.id.slider_brightness)
    Slider sliderBrightness;
    @BindView(R.id.linear_combine)
    LinearLayout linearCombine;
    @BindView(R.id.linear_add_bookmark)
    LinearLayout linearAddBookmark;
    @BindView(R.id.linear_refresh)
    LinearLayout linearRefresh;
    @BindView(R.id.linear_setting)
    LinearLayout linearSetting;
    @BindView(R.id.linear_download)
    LinearLayout linearDownload;
    @BindView(R.id.linear_exit)
    LinearLayout linearExit;
    @BindView(R.id.linear_web_list)
    LinearLayout linearWebList;
    @BindView(R.id.rcv_web_list)
    RecyclerView rcvWebList;
    @BindView(R.id.iv_add_web)
    ImageView ivAddWeb;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.linear_no_pic)
    LinearLayout linearNoPic;
    @BindView(R.id.iv_no_pic)
    ImageView ivNopic;
    @BindView(R.id.linear_wuhen)
    LinearLayout linearWuhen;
    @BindView(R.id.iv_wuhen)
    ImageView ivWuhen;
    @BindView(R.id.linear_textsize)
    LinearLayout linearTextSize;
    @BindView(R.id.iv_textsize)
    ImageView ivTextSize;
    @BindView(R.id.tv_textsize)
    TextView tvTextSize;
    /**
     * Open flags for the three pop-up windows. The show and hide methods check and flip them, so
     * repeated calls do nothing, and onBackPressed reads them to decide whether back only closes
     * windows.
     */
    boolean isMenuShow = false;
    boolean isWebList = false;
    boolean isMenuToolBoxShow = false;
    /**
     * Loaded in init from ACache under the keys "nopic" and "wuhen"; the click toggles write them
     * back under the same keys, so the choice outlives the activity.
     */
    boolean isNoPic = false;//无图模式
    boolean isWuhen = false;//无痕模式
    HomeFragmentWX homeFragment;//首页
    WebSearchFragment webSearchFragment;
    /**
     * One cover shared by the menu, the toolbox and the tab list; hiding any one of these windows
     * also hides it.
     */
    CoverAnimUtil coverAnimUtil;//遮罩层
    WebListAnimUtil webListAnimUtil;//悬浮网页列表管理
    MenuAnimUtil menuAnimUtil;//菜单
    /**
     * A second MenuAnimUtil, wrapping linearMenuToolbox instead of linearMenu.
     */
    MenuAnimUtil toolBoxAnimUtil;//菜单
    /**
     * Pending hide of the brightness panel; it is cancelled and replaced on every slider change.
     */
    Subscription brightnessSub;
    TextSizePopupWindow textSizePopupWindow;
    /**
     * Built over the static WebFragment.webViewList, so notifyDataSetChanged is enough to show
     * tabs added or removed elsewhere.
     */
    MainWebListAdapter webListAdapter;
    /**
     * Page currently shown: 0 home, 1 web, 2 search. It is static, so every instance of the
     * activity and every reader of MainActivity.type share one value.
     */
    public static int type = 0;
    /**
     * Page that was shown before the current one; leaving search never overwrites it, so during
     * search it still names the page search was opened from.
     */
    public static int lastFragmentType = 0;
    /**
     * Pending fade-out of the download icon, or null once the fade has run.
     */
    private Subscription downloadShowSub;
    private ContentObserver mBrightnessObserver;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainDownloadWindowShow(MainDownloadWindowShowEvent event) {
        showDownloadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentShowHomeEvent(FragmentShowHomeEvent event) {
        showHomeFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentShowSearchEvent(FragmentShowSearchEvent event) {
        showSearchFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentShowWebEvent(FragmentShowWebEvent event) {
        showWebFragment();
    }

    /**
     * Opening a page or running a search always brings the web page forward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webOpenEvent(WebOpenEvent event) {
        showWebFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSearchEvent(WebSearchEvent event) {
        showWebFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainRefreshWebBottomEvent(MainRefreshWebBottomEvent event) {
        // Ignored while home is shown; the home page's bar is set by initBottomView instead.
        if (type != 0) {
            linearMainMenu.setVisibility(View.VISIBLE);
            if (event.isLoading()) {
                // Image and tag change together: onClick reads the tag to choose stop, back or
                // refresh, so the two must always name the same drawable.
                ivMainMenuBack.setImageResource(R.drawable.slt_main_toolbar_stop);
                ivMainMenuBack.setTag(R.drawable.slt_main_toolbar_stop);
            } else {
                ivMainMenuBack.setImageResource(R.drawable.slt_main_toolbar_back);
                ivMainMenuBack.setTag(R.drawable.slt_main_toolbar_back);
            }
            // Forward is enabled exactly when the event reports that the page can go forward.
            if (event.isCanGoForward()) {
                ivMainMenuForward.setEnabled(true);
            } else {
                ivMainMenuForward.setEnabled(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainRefreshHomeBottomEvent(MainRefreshHomeBottomEvent event) {
        initBottomView(event.isGoForward());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainRefreshSearchBottomEvent(MainRefreshSearchBottomEvent event) {
        // Search hides the whole bottom bar; the next web or home bar update sets it back to
        // VISIBLE.
        linearMainMenu.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainHideAllWindowEvent(MainHideAllWindowEvent event) {
        hideAllWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerReceiverEvent(RegisterReceiverEvent event) {
        registerReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted after super so web subscribers resume and pause together with the activity.
        EventBus.getDefault().post(new WebOnResumeEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new WebOnPauseEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // appFinishEvent is handed the event directly here rather than posting it through
        // EventBus.
        appFinishEvent(new AppFinishEvent());
        unregisterReceiver();
        // mBrightnessObserver is created in init, so this relies on init having run.
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Runtime permission requests exist only from API 23; older versions grant them at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            getPremission();
        }
        // Checked once at start; an unavailable network only shows a toast, and init carries on.
        if(!isNetworkAvailable(getApplicationContext()))
        {
            showToast("please open connect");
        }

        // The animators wrap views that binding has already filled in, so init must run after
        // binding.
        menuAnimUtil = new MenuAnimUtil(linearMenu);
        webListAnimUtil = new WebListAnimUtil(linearWebList);
        toolBoxAnimUtil = new MenuAnimUtil(linearMenuToolbox);
        coverAnimUtil = new CoverAnimUtil(viewCover);
        rcvWebList.setLayoutManager(new LinearLayoutManager(this));
        webListAdapter = new MainWebListAdapter(WebFragment.webViewList);
        rcvWebList.setAdapter(webListAdapter);
        // The flags are read before refreshMenuView below, so the menu icons match the stored
        // modes.
        isWuhen = ACache.getInstance().getBoolean("wuhen", false);
        isNoPic = ACache.getInstance().getBoolean("nopic", false);
        initFragment();
        initBrightnessView();
        // Receiver registration goes out as an event and comes back through registerReceiverEvent.
        registerListener();
        refreshMenuView();
        // Forward starts enabled only when "recoverWeb" is true and the cached "bookmarklist" is a
        // non-empty list. For example, recoverWeb true with 3 cached entries gives
        // initBottomView(true); an empty list, no cached list, or recoverWeb false gives false.
        if (ACache.getInstance().getBoolean("recoverWeb", false)) {
            Object object = ACache.getInstance().getAsObject("bookmarklist", null);
            if (object != null) {
                if (((ArrayList) object).size() > 0) {
                    initBottomView(true);
                } else {
                    initBottomView(false);
                }
            } else {
                initBottomView(false);
            }
        } else {
            initBottomView(false);
        }

    }


    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any exception while querying is treated as connected, so a failed query never causes the
        // warning toast.
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Before Lollipop the older getAllNetworkInfo is used. From Lollipop on, each Network is
            // queried.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo[] info = manager.getAllNetworkInfo();
                // Returns true at the first connected entry; with no connected entries, or none at
                // all, it reaches return false.
                for (NetworkInfo anInfo : info) {
                    if (anInfo.isConnected()) {
                        return true;
                    }
                }
            } else {
                Network[] networks = manager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = manager.getNetworkInfo(network);
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    private void initBrightnessView() {
        // new Handler() takes the looper of the thread running init, so onChange is delivered
        // where it can update the slider.
        mBrightnessObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                // While the cached "nightMode" is true, system brightness changes leave the slider
                // and the window brightness alone.
                if (!ACache.getInstance().getBoolean("nightMode", false)) {
                    resetSystemBrightness();
                    sliderBrightness.setValue(BrightnessUtil.fromBrightNess(getSystemBrightness()));
                }
            }
        };
        // The true argument also reports changes to descendant URIs of the brightness setting.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, mBrightnessObserver);
        sliderBrightness.setOnValueChangedListener(new Slider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                // Each slider move applies the converted brightness at once and restarts the timer
                // that hides the panel.
                setBrightness(BrightnessUtil.toBrightNess(value));
                dismissBrightnessView();
            }
        });
    }

    private void initBottomView(boolean isGoForward) {
        // Only the home page's bar is set here: the back button becomes refresh with a matching
        // tag, so onClick posts HomeRefreshEvent, and forward follows isGoForward.
        if (type == 0) {
            linearMainMenu.setVisibility(View.VISIBLE);
            ivMainMenuBack.setImageResource(R.drawable.slt_main_toolbar_refresh);
            ivMainMenuBack.setTag(R.drawable.slt_main_toolbar_refresh);
            ivMainMenuForward.setEnabled(isGoForward);
        }
    }



    /**
     * Both fragments are added to the same container once and afterwards only shown or hidden, so
     * they are never recreated while switching pages.
     */
    private void initFragment() {
        homeFragment = new HomeFragmentWX();
        webSearchFragment = new WebSearchFragment();
        addFragment(R.id.frame_main, homeFragment);
        addFragment(R.id.frame_main, webSearchFragment);
        showHomeFragment();
    }

    /**
     * Web and search both show webSearchFragment; they differ only in type and in the events
     * posted.
     */
    private void showWebSearchFragment() {
        showFragment(webSearchFragment);
        hideFragment(homeFragment);
    }

    private void showHomeFragment() {
        // Trace: home to web sets last 0 and type 1; web to search sets last 1 and type 2; opening
        // search again keeps last at 1, so back from search returns to web.
        if (type != 2) {
            lastFragmentType = type;
        }
        type = 0;
        showFragment(homeFragment);
        hideFragment(webSearchFragment);
        // Web pages are paused while home is shown, and the bookmark and text-size entries are
        // disabled because they act on a web page.
        EventBus.getDefault().post(new WebOnPauseEvent());
        linearAddBookmark.setEnabled(false);
        ivCollect.setEnabled(false);
        tvCollect.setEnabled(false);
        linearTextSize.setEnabled(false);
        ivTextSize.setEnabled(false);
        tvTextSize.setEnabled(false);
    }

    public void showWebFragment() {
        if (type != 2) {
            lastFragmentType = type;
        }
        type = 1;
        showWebSearchFragment();
        EventBus.getDefault().post(new WebOnResumeEvent());
        linearAddBookmark.setEnabled(true);
        ivCollect.setEnabled(true);
        tvCollect.setEnabled(true);
        linearTextSize.setEnabled(true);
        ivTextSize.setEnabled(true);
        tvTextSize.setEnabled(true);
    }

    public void showSearchFragment() {
        if (type != 2) {
            lastFragmentType = type;
        }
        type = 2;
        showWebSearchFragment();
        // This activity receives its own MainRefreshSearchBottomEvent and hides the bottom bar in
        // response.
        EventBus.getDefault().post(new MainRefreshSearchBottomEvent());
        EventBus.getDefault().post(new WebOnPauseEvent());
    }

    private void showMenuWindow() {
        // The flag guard means the cover is shown once per opening and the bar buttons are hidden
        // only once.
        if (!isMenuShow) {
            isMenuShow = true;
            menuAnimUtil.show();
            coverAnimUtil.show();
            ivMainMenuBack.setVisibility(View.INVISIBLE);
            ivMainMenuForward.setVisibility(View.INVISIBLE);
            ivMainMenuHome.setVisibility(View.INVISIBLE);
            ivMainMenuBack.setVisibility(View.INVISIBLE);
            ivMainMenuToggle.setVisibility(View.INVISIBLE);
            // The centre button swaps to a fixed image while the menu is open and back to its
            // selector when it closes.
            ivMainMenuTabcenter.setImageResource(R.mipmap.toolbar_menu_do);
        }
    }

    private void hideMenuWindow() {
        if (isMenuShow) {
            isMenuShow = false;
            menuAnimUtil.hide();
            coverAnimUtil.hide();
            ivMainMenuBack.setVisibility(View.VISIBLE);
            ivMainMenuForward.setVisibility(View.VISIBLE);
            ivMainMenuHome.setVisibility(View.VISIBLE);
            ivMainMenuBack.setVisibility(View.VISIBLE);
            ivMainMenuToggle.setVisibility(View.VISIBLE);
            ivMainMenuTabcenter.setImageResource(R.drawable.slt_main_toolbar_menu);
        }
    }

    private void showMenuToolBoxWindow() {
        if (!isMenuToolBoxShow) {
            isMenuToolBoxShow = true;
            toolBoxAnimUtil.show();
            coverAnimUtil.show();
        }
    }

    private void hideMenuToolBoxWindow() {
        if (isMenuToolBoxShow) {
            isMenuToolBoxShow = false;
            toolBoxAnimUtil.hide();
            coverAnimUtil.hide();
        }

    }

    private void showWebListWindow() {
        if (!isWebList) {
            isWebList = true;
            // Height and list contents are refreshed before each opening because webViewList may
            // have changed while the list was hidden.
            webListAnimUtil.refreshHeight();
            webListAdapter.notifyDataSetChanged();
            webListAnimUtil.show();
            coverAnimUtil.show();
            ivMainMenuBack.setVisibility(View.INVISIBLE);
            ivMainMenuForward.setVisibility(View.INVISIBLE);
            ivMainMenuHome.setVisibility(View.INVISIBLE);
            ivMainMenuBack.setVisibility(View.INVISIBLE);
            ivMainMenuTabcenter.setVisibility(View.INVISIBLE);
            // The add-tab button is visible only while the tab list is open.
            ivAddWeb.setVisibility(View.VISIBLE);
            ivMainMenuToggle.setImageResource(R.mipmap.toolbar_window_do);
        }
    }

    private void hideWebListWindow() {
        if (isWebList) {
            isWebList = false;
            webListAnimUtil.hide();
            coverAnimUtil.hide();
            ivMainMenuBack.setVisibility(View.VISIBLE);
            ivMainMenuForward.setVisibility(View.VISIBLE);
            ivMainMenuHome.setVisibility(View.VISIBLE);
            ivMainMenuBack.setVisibility(View.VISIBLE);
            ivMainMenuTabcenter.setVisibility(View.VISIBLE);
            ivAddWeb.setVisibility(View.GONE);
            ivMainMenuToggle.setImageResource(R.drawable.slt_main_toolbar_window);
        }
    }

    /**
     * A pressed image marks a mode that is on; the selector drawable is used when it is off.
     */
    private void refreshMenuView() {
        if (isNoPic) {
            ivNopic.setImageResource(R.mipmap.menu_no_pic_mode_press);
        } else {
            ivNopic.setImageResource(R.drawable.slt_menu_no_pic_mode);
        }
        if (isWuhen) {
            ivWuhen.setImageResource(R.mipmap.menu_wuhen_pressed);
        } else {
            ivWuhen.setImageResource(R.drawable.slt_menu_wuhen);
        }
    }

    /**
     * Each hide checks its own flag, so this is safe to call with no window open and simply does
     * nothing then.
     */
    private void hideAllWindow() {
        hideMenuWindow();
        hideMenuToolBoxWindow();
        hideWebListWindow();
    }

    private void onClickNoPic() {
        if (isNoPic) {
            isNoPic = false;
            // Saved under the key init reads; WebRefreshSettingEvent lets web subscribers apply
            // the new mode.
            ACache.getInstance().put("nopic", isNoPic);
            ToastUtil.show("无图模式已关闭");
        } else {
            isNoPic = true;
            ACache.getInstance().put("nopic", isNoPic);
            ToastUtil.show("无图模式已开启");
        }
        EventBus.getDefault().post(new WebRefreshSettingEvent());
        refreshMenuView();
        hideAllWindow();
    }

    /**
     * Same toggle-and-save pattern as no-pic under the key "wuhen", but no refresh event is
     * posted.
     */
    private void onClickWuhen() {
        if (isWuhen) {
            isWuhen = false;
            ACache.getInstance().put("wuhen", isWuhen);
            ToastUtil.show(getString(R.string.str_seamless_mode_closed));
        } else {
            isWuhen = true;
            ACache.getInstance().put("wuhen", isWuhen);
            ToastUtil.show(getString(R.string.str_seamless_mode_open));
        }
        refreshMenuView();
        hideAllWindow();
    }

    /**
     * Each call cancels the pending hide and schedules a new one 1000 ms later. Slider changes at
     * 0 ms and 600 ms hide the panel only at 1600 ms.
     */
    private void dismissBrightnessView() {
        stopBrightnessSub();
        brightnessSub = RxjavaUtil.doInUIThreadDelay(new UITask() {
            @Override
            public void doInUIThread() {
                brightnessView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void stopBrightnessSub() {
        // Nothing to cancel when no hide was scheduled or it has already finished.
        if (brightnessSub != null && !brightnessSub.isUnsubscribed()) {
            brightnessSub.unsubscribe();
        }
    }

    /**
     * Receives clicks from every listed id through the listeners installed by the binder, and acts
     * on view.getId().
     */
    @OnClick({R.id.iv_download, R.id.iv_main_menu_back, R.id.iv_main_menu_forward, R.id.iv_main_menu_home,
            R.id.view_cover, R.id.iv_main_menu_tabcenter, R.id.iv_main_menu_toggle, R.id.linear_combine,
            R.id.linear_add_bookmark, R.id.linear_refresh, R.id.linear_setting, R.id.linear_download,
            R.id.linear_exit, R.id.iv_add_web, R.id.linear_no_pic, R.id.linear_wuhen, R.id.linear_main_menu,
            R.id.linear_textsize, R.id.linear_clip_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_main_menu:
                // Tapping the bar itself closes the menu.
                hideMenuWindow();
                break;
            case R.id.iv_download:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case R.id.iv_main_menu_back:
                // The action follows the tag last set by initBottomView or
                // mainRefreshWebBottomEvent; a tag matching no case does nothing.
                switch ((int) ivMainMenuBack.getTag()) {
                    case R.drawable.slt_main_toolbar_refresh:
                        EventBus.getDefault().post(new HomeRefreshEvent());
                        break;
                    case R.drawable.slt_main_toolbar_back:
                        EventBus.getDefault().post(new WebGoBackEvent());
                        break;
                    case R.drawable.slt_main_toolbar_stop:
                        EventBus.getDefault().post(new WebStopEvent());
                        break;
                }
                break;
            case R.id.iv_main_menu_forward:
                // Forward moves through page history only when the web page is already on screen;
                // otherwise it brings the web page back.
                if (webSearchFragment.isVisible()) {
                    if (webSearchFragment.getWebFragment().isVisible()) {
                        EventBus.getDefault().post(new WebGoForwardEvent());
                    } else {
                        EventBus.getDefault().post(new FragmentShowWebEvent());
                    }
                } else {
                    EventBus.getDefault().post(new FragmentShowWebEvent());
                }
                break;
            case R.id.iv_main_menu_home:
                // On home it posts a scroll-up refresh; from a visible web page it goes home and
                // enables forward so the page can be reached again.
                if (homeFragment.isVisible()) {
                    EventBus.getDefault().post(new HomeScrollToUpRefresh());
                } else if (webSearchFragment.isVisible()) {
                    if (webSearchFragment.getWebFragment().isVisible()) {
                        EventBus.getDefault().post(new FragmentShowHomeEvent());
                        EventBus.getDefault().post(new MainRefreshHomeBottomEvent(true));
                    }
                }
                break;
            case R.id.iv_main_menu_toggle:
                if (isWebList) {
                    hideWebListWindow();
                } else {
                    showWebListWindow();
                }
                break;
            case R.id.iv_main_menu_tabcenter:
                if (isMenuShow) {
                    hideMenuWindow();
                } else {
                    showMenuWindow();
                }
                break;
            case R.id.view_cover:
                hideAllWindow();
                break;
            case R.id.linear_combine:
                startActivity(new Intent(this, CombineActivity.class));
                hideAllWindow();
                break;
            case R.id.iv_add_web:
                // Allows at most 5 tabs: with 5 entries the click does nothing and the list stays
                // open.
                if (WebFragment.webViewList.size() < 5) {
                    EventBus.getDefault().post(new FragmentShowWebEvent());
                    EventBus.getDefault().post(new WebCreateEvent());
                    // The web page is shown first, then a tab is created, then the URL is opened.
                    EventBus.getDefault().post(new WebOpenEvent(Constants.getSearchUrl("")));
                    hideWebListWindow();
                }
                break;
            case R.id.linear_add_bookmark:
                EventBus.getDefault().post(new CollectEvent());
                hideAllWindow();
                break;
            case R.id.linear_refresh:
                if (homeFragment.isVisible()) {
                    EventBus.getDefault().post(new HomeRefreshEvent());
                } else {
                    EventBus.getDefault().post(new WebRefreshEvent());
                }
                hideAllWindow();
                break;
            case R.id.linear_setting:
                startActivity(new Intent(this, SettingActivity.class));
                hideAllWindow();
                break;
            case R.id.linear_download:
                startActivity(new Intent(this, DownloadActivity.class));
                hideAllWindow();
                break;
            case R.id.linear_exit:
                // Exit only posts AppFinishEvent; whatever closes the app is left to its
                // subscribers.
                EventBus.getDefault().post(new AppFinishEvent());
                break;
            case R.id.linear_no_pic:
                onClickNoPic();
                break;
            case R.id.linear_wuhen:
                onClickWuhen();
                break;
            case R.id.linear_textsize:
                hideAllWindow();
                // Created on first use and reused on later clicks.
                if (textSizePopupWindow == null) {
                    textSizePopupWindow = new TextSizePopupWindow(this);
                }
                // With Gravity.BOTTOM, y counts up from the bottom edge, so the popup sits 20 px
                // above the bar; a bar 144 px high gives an offset of 164.
                textSizePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, linearMainMenu.getHeight() + 20);
                break;
            case R.id.linear_clip_screen:
                hideAllWindow();
                // The capture runs after a 200 ms delay, so the windows closed just above have
                // started hiding first.
                screenshot();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Open windows take precedence: back closes them and changes no page.
        if (isMenuShow || isWebList || isMenuToolBoxShow) {
            hideAllWindow();
        } else {
            switch (type) {
                case 0:
                    EventBus.getDefault().post(new AppFinishEvent());
                    break;
                case 1:
                    // On the web page back reuses the toolbar button, whose tag decides between
                    // going back and stopping the load.
                    ivMainMenuBack.performClick();
                    break;
                case 2:
                    // From search, back returns to the web page if that came before; otherwise it
                    // goes home with forward disabled.
                    if (lastFragmentType == 1) {
                        EventBus.getDefault().post(new FragmentShowWebEvent());
                    } else {
                        EventBus.getDefault().post(new FragmentShowHomeEvent());
                        EventBus.getDefault().post(new MainRefreshHomeBottomEvent(false));
                    }
                    break;
            }
        }
    }

    void showDownloadView() {
        // Alpha is reset because an earlier fade leaves the icon at 0.
        ivDownload.setAlpha(1.0f);
        ivDownload.setVisibility(View.VISIBLE);
        final AnimationDrawable animationDrawable = (AnimationDrawable) ivDownload.getDrawable();
        // Stopping first makes start replay the animation from its first frame even if it is
        // already running.
        animationDrawable.stop();
        animationDrawable.start();
        // An earlier fade is cancelled, so repeated events keep the icon visible until 3000 ms
        // after the last one.
        if (downloadShowSub != null && !downloadShowSub.isUnsubscribed()) {
            downloadShowSub.unsubscribe();
        }
        downloadShowSub = RxjavaUtil.doInUIThreadDelay(new UITask() {
            @Override
            public void doInUIThread() {
                animationDrawable.stop();
                // Fades the icon out over 500 ms; clearing the field marks that no fade is
                // pending.
                AnimatorUtil.animAlphaToView(ivDownload, 1f, 0f, 500, false);
                downloadShowSub = null;
            }
        }, 3000);
    }

    private void screenshot() {
        RxjavaUtil.doInUIThreadDelay(new UITask() {
            @Override
            public void doInUIThread() {
                try {
                    // A null file or any exception shows the failure toast; on success the image
                    // is shown in a dialog and added to the media store.
                    File file = Util.screenshot(Util.takeScreenShot(MainActivity.this));
                    if (file != null) {
                        DialogUtil.showScreenDialog(MainActivity.this, file);
                        FileUtil.intoMediaStore(MainActivity.this, file);
                    } else {
                        ToastUtil.show(getString(R.string.str_screenshots_failed));
                    }
                } catch (Exception e) {
                    ToastUtil.show(getString(R.string.str_screenshots_failed));
                }
            }
        }, 200);
    }

    //网络接收广播类
    private MyReceiver myReceiver;

    //注册广播方法
    private void registerReceiver() {
        // The null check makes repeated RegisterReceiverEvent posts register only one receiver,
        // listening for connectivity changes.
        if (myReceiver == null) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            myReceiver = new MyReceiver();
            registerReceiver(myReceiver, filter);
        }
    }

    //取消注册方法
    private void unregisterReceiver() {
        // Unregisters only when registerReceiver has created a receiver.
        if (myReceiver != null)
            unregisterReceiver(myReceiver);
    }

    //同步cookies
    private void syncCookie(final String cookies) {
        try {
            // Clears every cookie and session cookie at once, then 1000 ms later sets the given
            // cookie string for one fixed address; only cookie lengths are logged, never their
            // contents.
            PLog.i("Nat: webView.syncCookie.url", "https://www.baidu.com/");
            CookieSyncManager.createInstance(this);
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            String oldCookie = cookieManager.getCookie("https://www.baidu.com/");
            if (oldCookie != null)
                PLog.i("Nat: webView.syncCookieOutter.oldCookie", String.valueOf(oldCookie.length()));
            RxjavaUtil.doInUIThreadDelay(new UITask() {
                @Override
                public void doInUIThread() {
                    cookieManager.setCookie("https://www.baidu.com/", cookies);
                    String newCookie = cookieManager.getCookie("https://www.baidu.com/");
                    if (newCookie != null)
                        PLog.i("Nat: webView.syncCookie.newCookie", String.valueOf(newCookie.length()));
                }
            }, 1000);
        } catch (Exception e) {
            PLog.i("Nat: webView.syncCookie failed", e.toString());
        }
    }



    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Request code sent by getPremission and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;
    //需要进行检测的权限数组
    String[] permissions = new String[]{
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    List<String> mPermissionList = new ArrayList<>();

    private void getPremission() {

        // Cleared on each call so only permissions still missing are requested.
        mPermissionList.clear();

        //逐个判断是否还有未通过的权限
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        //申请权限
        if (!mPermissionList.isEmpty()) {
            // No dialog is shown when every listed permission is already granted.
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), MY_PERMISSIONS_REQUEST_CALL_CAMERA);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_CAMERA:
                // A denial that still allows a rationale shows a toast and finishes the activity.
                // A denial with no rationale (for example after "don't ask again") lets it run on,
                // and a cancelled request with empty arrays skips the loop.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            showToast("please get the permission from setting");
                            finish();
                        }
                    }
                }
                break;
        }
        // Passed to super for every request code, matched or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showToast(String message)
    {
        // Shown with LENGTH_LONG.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void registerListener() {
        // Posting rather than calling registerReceiver directly means registration happens only
        // when this activity is subscribed at the moment the event is delivered.
        EventBus.getDefault().post(new RegisterReceiverEvent());
    }
}
