package cn.garralin.browser.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseFragment;
import cn.garralin.browser.commons.Constants;
import cn.garralin.browser.db.Collect;
import cn.garralin.browser.db.History;
import cn.garralin.browser.event.combine.CollectEvent;
import cn.garralin.browser.event.main.FragmentShowHomeEvent;
import cn.garralin.browser.event.main.FragmentShowSearchEvent;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.main.MainRefreshHomeBottomEvent;
import cn.garralin.browser.event.main.MainRefreshWebBottomEvent;
import cn.garralin.browser.event.web.WebCreateEvent;
import cn.garralin.browser.event.web.WebGoBackEvent;
import cn.garralin.browser.event.web.WebGoForwardEvent;
import cn.garralin.browser.event.web.WebOnPauseEvent;
import cn.garralin.browser.event.web.WebOnResumeEvent;
import cn.garralin.browser.event.web.WebOpenEvent;
import cn.garralin.browser.event.web.WebRefreshEvent;
import cn.garralin.browser.event.web.WebRefreshSettingEvent;
import cn.garralin.browser.event.web.WebRemoveIndexEvent;
import cn.garralin.browser.event.web.WebSearchEvent;
import cn.garralin.browser.event.web.WebShowIndexEvent;
import cn.garralin.browser.event.web.WebStopEvent;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.utils.ToastUtil;
import cn.garralin.browser.web.YWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The web page: keeps the open tabs and shows the current one under its title. The bottom toolbar
 * follows the current tab through MainRefreshWebBottomEvent.
 */
public class WebFragment extends BaseFragment {

    /**
     * Open tabs. MainActivity's tab list adapter reads this same list.
     */
    public static List<YWebView> webViewList = new ArrayList<>();

    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.frame_web)
    FrameLayout frameWeb;
    /**
     * Index of the current tab in webViewList, -1 while there is none.
     */
    private int current = -1;

    /**
     * The toolbar follows the current tab again when the web page comes back from home or search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentShowWebEvent(FragmentShowWebEvent event) {
        if (current != -1) {
            refreshBottom(getCurrentWeb());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webOpenEvent(WebOpenEvent event) {
        if (current == -1) {
            createWeb();
        }
        getCurrentWeb().loadUrl(event.getUrl());
    }

    /**
     * A web address opens as it is, other text as a search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSearchEvent(WebSearchEvent event) {
        if (event.isNewWeb() || current == -1) {
            createWeb();
        }
        String value = event.getValue();
        if (Patterns.WEB_URL.matcher(value).matches()) {
            getCurrentWeb().loadUrl(URLUtil.guessUrl(value));
        } else {
            getCurrentWeb().loadUrl(Constants.getSearchUrl(value));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webCreateEvent(WebCreateEvent event) {
        createWeb();
    }

    /**
     * When the tab cannot go back, the home page shows with forward on, so forward returns here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webGoBackEvent(WebGoBackEvent event) {
        YWebView webView = getCurrentWeb();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            refreshBottom(webView);
        } else {
            EventBus.getDefault().post(new FragmentShowHomeEvent());
            EventBus.getDefault().post(new MainRefreshHomeBottomEvent(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webGoForwardEvent(WebGoForwardEvent event) {
        YWebView webView = getCurrentWeb();
        webView.goForward();
        refreshBottom(webView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webStopEvent(WebStopEvent event) {
        YWebView webView = getCurrentWeb();
        webView.stopLoading();
        webView.isLoading = false;
        refreshBottom(webView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webRefreshEvent(WebRefreshEvent event) {
        getCurrentWeb().reload();
    }

    /**
     * The tab list's row shows the web page first, which resumes the tab shown before; the picked
     * tab is resumed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webShowIndexEvent(WebShowIndexEvent event) {
        showWeb(event.getIndex());
        getCurrentWeb().onResume();
    }

    /**
     * Closing the last tab returns to the home page with forward off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webRemoveIndexEvent(WebRemoveIndexEvent event) {
        int index = event.getIndex();
        YWebView webView = webViewList.remove(index);
        frameWeb.removeView(webView);
        webView.destroy();
        saveWebList();
        if (webViewList.isEmpty()) {
            current = -1;
            EventBus.getDefault().post(new FragmentShowHomeEvent());
            EventBus.getDefault().post(new MainRefreshHomeBottomEvent(false));
        } else {
            showWeb(index < current ? current - 1 : Math.min(current, webViewList.size() - 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webOnPauseEvent(WebOnPauseEvent event) {
        for (YWebView webView : webViewList) {
            webView.onPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webOnResumeEvent(WebOnResumeEvent event) {
        if (current != -1) {
            getCurrentWeb().onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webRefreshSettingEvent(WebRefreshSettingEvent event) {
        for (YWebView webView : webViewList) {
            webView.refreshSetting();
        }
    }

    /**
     * Stores the current tab as a bookmark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        YWebView webView = getCurrentWeb();
        DBUtils.saveCollect(new Collect(null, webView.getTitle(), webView.getUrl()));
        ToastUtil.show(getString(R.string.str_collect_success));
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
        return R.layout.fragment_web;
    }

    /**
     * Tabs of an earlier activity are dropped. With tab recovery on, the URLs saved under
     * "bookmarklist" come back as tabs.
     */
    @Override
    protected void init() {
        webViewList.clear();
        if (ACache.getInstance().getBoolean("recoverWeb", false)) {
            Object object = ACache.getInstance().getAsObject("bookmarklist", null);
            if (object != null) {
                for (Object url : (ArrayList) object) {
                    createWeb();
                    getCurrentWeb().loadUrl((String) url);
                }
            }
        }
    }

    @OnClick(R.id.tv_web_title)
    public void onClick() {
        EventBus.getDefault().post(new FragmentShowSearchEvent());
    }

    private YWebView getCurrentWeb() {
        return current == -1 ? null : webViewList.get(current);
    }

    /**
     * Makes a new tab and shows it. Each page it finishes is stored in history unless 无痕 mode
     * ("wuhen") is on.
     */
    private void createWeb() {
        final YWebView webView = new YWebView(getBaseActivity());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webView.isLoading = true;
                refreshBottom(webView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.isLoading = false;
                if (!ACache.getInstance().getBoolean("wuhen", false)) {
                    DBUtils.saveHistory(new History(null, view.getTitle(), url, new Date()));
                }
                saveWebList();
                refreshBottom(webView);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (view == getCurrentWeb()) {
                    tvWebTitle.setText(title);
                }
            }
        });
        webViewList.add(webView);
        showWeb(webViewList.size() - 1);
    }

    private void showWeb(int index) {
        current = index;
        YWebView webView = webViewList.get(index);
        frameWeb.removeAllViews();
        frameWeb.addView(webView);
        tvWebTitle.setText(webView.getTitle());
        refreshBottom(webView);
    }

    /**
     * Only the current tab drives the toolbar.
     */
    private void refreshBottom(YWebView webView) {
        if (webView == getCurrentWeb()) {
            EventBus.getDefault().post(new MainRefreshWebBottomEvent(webView.isLoading, webView.canGoForward()));
        }
    }

    /**
     * Saves the open tabs' URLs, read back at the next start when tab recovery is on.
     */
    private void saveWebList() {
        ArrayList<String> urls = new ArrayList<>();
        for (YWebView webView : webViewList) {
            if (webView.getUrl() != null) {
                urls.add(webView.getUrl());
            }
        }
        ACache.getInstance().put("bookmarklist", urls);
    }
}
