/*
 * Home page fragment. init builds one YWebView inside the bound container and loads
 * Constants.urlStart into it. A link followed inside that view is not loaded here; it is handed
 * off by posting FragmentShowWebEvent and then WebOpenEvent. From onCreate to onDestroy the
 * fragment listens on EventBus, on the main thread, for reload, scroll-to-top reload and settings
 * refresh events. A tap on the search bar posts FragmentShowSearchEvent.
 */
package cn.garralin.browser.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseFragment;
import cn.garralin.browser.commons.Constants;
import cn.garralin.browser.event.home.HomeRefreshEvent;
import cn.garralin.browser.event.home.HomeScrollToUpRefresh;
import cn.garralin.browser.event.main.FragmentShowSearchEvent;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.web.WebOpenEvent;
import cn.garralin.browser.event.web.WebRefreshSettingEvent;
import cn.garralin.browser.web.YWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: the home page address in a web view under a search bar. A link tapped there opens in the
 * web page instead.
 */
public class HomeFragmentWX extends BaseFragment {

    @BindView(R.id.tv_home_search)
    TextView tvHomeSearch;
    @BindView(R.id.frame_home_web)
    FrameLayout frameHomeWeb;
    /**
     * Set in init rather than by the binder; the event handlers below dereference it, so they
     * depend on init having run first.
     */
    YWebView webView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeRefreshEvent(HomeRefreshEvent event) {
        webView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeScrollToUpRefresh(HomeScrollToUpRefresh event) {
        // Moves to the top-left corner before reloading, so the refreshed page is shown from its
        // start.
        webView.scrollTo(0, 0);
        webView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webRefreshSettingEvent(WebRefreshSettingEvent event) {
        webView.refreshSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        webView = new YWebView(getBaseActivity());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The web page is brought forward first and then told which URL to load; returning
                // true below stops this view from loading the link itself.
                EventBus.getDefault().post(new FragmentShowWebEvent());
                EventBus.getDefault().post(new WebOpenEvent(url));
                return true;
            }
        });
        frameHomeWeb.addView(webView);
        // The start address is loaded each time init runs, that is, whenever the view is built.
        webView.loadUrl(Constants.urlStart);
    }

    @OnClick(R.id.tv_home_search)
    public void onClick() {
        EventBus.getDefault().post(new FragmentShowSearchEvent());
    }
}
