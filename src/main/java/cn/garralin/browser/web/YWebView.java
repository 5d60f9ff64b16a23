package cn.garralin.browser.web;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.utils.ACache;

/**
 * The browser's web view. Its settings follow the saved no-image mode and text size, and a download
 * link in its page goes to the download task pool.
 */
public class YWebView extends WebView {
    /**
     * True between the start and the end of a page load; the bottom toolbar shows stop meanwhile.
     */
    public boolean isLoading = false;

    public YWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        refreshSetting();
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadTaskPool.addDownloadTask(URLUtil.guessFileName(url, contentDisposition, mimetype), url, contentLength);
            }
        });
    }

    /**
     * Applies the saved no-image mode ("nopic") and text size ("textSize", percent).
     */
    public void refreshSetting() {
        WebSettings settings = getSettings();
        boolean noPic = ACache.getInstance().getBoolean("nopic", false);
        settings.setLoadsImagesAutomatically(!noPic);
        settings.setBlockNetworkImage(noPic);
        settings.setTextZoom(ACache.getInstance().getInt("textSize", 100));
    }
}
