/*
 * Hosts a web fragment and a search fragment in one frame and switches which is visible when
 * EventBus events arrive on the main thread. init creates both children, adds them to the same
 * container and hides the search one, so the web page is what shows first. Each subscriber shows
 * one child and hides the other. Registration in onCreate and unregistration in onDestroy limit
 * event delivery to the fragment's lifetime.
 */
package cn.garralin.browser.fragment;

import android.os.Bundle;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseFragment;
import cn.garralin.browser.event.main.FragmentShowSearchEvent;
import cn.garralin.browser.event.main.FragmentShowWebEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the web page and the search page in one container and shows one of them.
 */
public class WebSearchFragment extends BaseFragment {

    private WebFragment webFragment;
    private SearchFragment searchFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentShowSearchEvent(FragmentShowSearchEvent event) {
        showFragment(searchFragment);
        hideFragment(webFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentShowWebEvent(FragmentShowWebEvent event) {
        showFragment(webFragment);
        hideFragment(searchFragment);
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
        return R.layout.fragment_web_search;
    }

    @Override
    protected void init() {
        webFragment = new WebFragment();
        searchFragment = new SearchFragment();
        addFragment(R.id.frame_web_search, webFragment);
        addFragment(R.id.frame_web_search, searchFragment);
        // Both children sit in the same frame, so the search one is hidden here to leave only the
        // web page visible at start.
        hideFragment(searchFragment);
    }

    /**
     * Null until init has run.
     */
    public WebFragment getWebFragment() {
        return webFragment;
    }
}
