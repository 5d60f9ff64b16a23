/*
 * Drives MainActivity through clicks, taps and the web views' client callbacks, then checks which
 * page shows, the toolbar's back-slot icon, the tabs in WebFragment.webViewList and the tab URLs
 * saved under "bookmarklist". By the asserts, MainActivity.type is 0 on the home page, 1 on the
 * web page and 2 on the search page. Page loads are faked through each shadow's WebViewClient and
 * pushed history entries, so no network is used. Each test sets the activity field from startMain
 * before any helper runs, because the helpers read it.
 */
package cn.garralin.browser;

import static cn.garralin.browser.fragment.WebFragment.webViewList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.commons.Constants;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.web.YWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Home page, web page, tabs and restoring tabs.
 */
public class BrowseTest extends AppTest {

    /**
     * Set by startMain at the start of each test; view, shown and backTag all read it.
     */
    private MainActivity activity;

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** The web view shown in the home (frame_home_web) or web (frame_web) page. */
    private YWebView shown(int frameId) {
        // Relies on the shown web view being the frame's first child; the cast fails if it is
        // something else.
        return (YWebView) ((ViewGroup) view(frameId)).getChildAt(0);
    }

    private Object backTag() {
        // The back button's tag holds the drawable it currently shows (slt_main_toolbar_back or
        // slt_main_toolbar_stop), which lets the tests read the icon state.
        return view(R.id.iv_main_menu_back).getTag();
    }

    /** Opens the tab list and lays its rows out for the current tabs. */
    private RecyclerView tabList() {
        click(view(R.id.iv_main_menu_toggle));
        RecyclerView list = (RecyclerView) view(R.id.rcv_web_list);
        // A manual measure and layout at 720 by 1280 px, the 360 by 640 dp screen at xhdpi's
        // factor of 2, creates the rows, so findViewByPosition finds them right after the list
        // opens.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private void addTab() {
        // The add button sits in the tab list, so the list is opened first; the new tab becomes
        // the shown one, as tabListAddsSwitchesAndCloses checks.
        tabList();
        click(view(R.id.iv_add_web));
    }

    private static List<String> saved() {
        // The list of tab URLs the app writes when a page finishes loading, in webViewList order.
        return (List<String>) ACache.getInstance().getAsObject("bookmarklist", null);
    }

    @Test
    public void homePageShowsStartRefreshesAndOpensLinksInWebPage() {
        activity = startMain();
        YWebView home = shown(R.id.frame_home_web);
        // At start, the home frame's web view loads Constants.urlStart.
        assertEquals(Constants.urlStart, shadowOf(home).getLastLoadedUrl());
        click(view(R.id.tv_home_search));
        assertEquals(2, MainActivity.type);
        // Back from the search page returns to the page it was opened from, here home.
        activity.onBackPressed();
        idle();
        assertEquals(0, MainActivity.type);
        click(view(R.id.iv_main_menu_back));
        // On the home page the back slot reloads the home web view instead of going back.
        assertEquals(1, shadowOf(home).getReloadInvocations());
        home.scrollTo(0, 300);
        click(view(R.id.iv_main_menu_home));
        // Home on the home page scrolls the web view to the top and reloads it, which makes the
        // reload count 2.
        assertEquals(0, home.getScrollY());
        assertEquals(2, shadowOf(home).getReloadInvocations());
        // Returning true means the home web view does not follow the link itself; the link opens
        // instead in a web view in frame_web on the web page.
        assertTrue(shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "http://a.test/"));
        // Runs whatever the callback queued on the main looper before the checks read the page
        // state.
        idle();
        assertEquals(1, MainActivity.type);
        assertTrue(view(R.id.frame_web).isShown());
        assertEquals("http://a.test/", shadowOf(shown(R.id.frame_web)).getLastLoadedUrl());
    }

    @Test
    public void webPageToolbarFollowsTheTab() {
        activity = startMain();
        YWebView home = shown(R.id.frame_home_web);
        shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "http://a.test/");
        idle();
        YWebView tab = shown(R.id.frame_web);
        ShadowWebView web = shadowOf(tab);
        web.getWebViewClient().onPageStarted(tab, "http://a.test/", null);
        // While a page loads in the shown tab, the back slot shows stop; clicking it in that state
        // returns the slot to back.
        assertEquals(R.drawable.slt_main_toolbar_stop, backTag());
        click(view(R.id.iv_main_menu_back));
        assertEquals(R.drawable.slt_main_toolbar_back, backTag());
        web.pushEntryToHistory("http://a.test/");
        // Two pushed entries give the tab a history to go back through.
        web.pushEntryToHistory("http://b.test/");
        shadowOf(tab).getWebChromeClient().onReceivedTitle(tab, "B");
        assertEquals("B", ((TextView) view(R.id.tv_web_title)).getText().toString());
        click(view(R.id.iv_main_menu_back));
        assertEquals(1, web.getGoBackInvocations());
        // Going back enables forward, and going forward once turns it off again.
        assertTrue(view(R.id.iv_main_menu_forward).isEnabled());
        click(view(R.id.iv_main_menu_forward));
        assertEquals(1, web.getGoForwardInvocations());
        assertFalse(view(R.id.iv_main_menu_forward).isEnabled());
        click(view(R.id.iv_main_menu_tabcenter));
        // Refresh sits in the menu opened from tabcenter and reloads the shown tab.
        click(view(R.id.linear_refresh));
        assertEquals(1, web.getReloadInvocations());
        // Pausing and resuming the activity reaches the shown tab's web view.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertTrue(web.wasOnPauseCalled());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertTrue(web.wasOnResumeCalled());
        // Home, then forward back to the page: the back slot goes back in the tab again.
        click(view(R.id.iv_main_menu_home));
        assertEquals(0, MainActivity.type);
        assertTrue(view(R.id.iv_main_menu_forward).isEnabled());
        click(view(R.id.iv_main_menu_forward));
        assertEquals(1, MainActivity.type);
        click(view(R.id.iv_main_menu_back));
        assertEquals(2, web.getGoBackInvocations());
        // It cannot go back any more: home, with forward on.
        click(view(R.id.iv_main_menu_back));
        assertEquals(0, MainActivity.type);
        assertTrue(view(R.id.iv_main_menu_forward).isEnabled());
    }

    @Test
    public void titleOpensSearchAndBackReturnsToThePageWithItsToolbar() {
        activity = startMain();
        addTab();
        click(view(R.id.tv_web_title));
        assertEquals(2, MainActivity.type);
        assertEquals(View.GONE, view(R.id.linear_main_menu).getVisibility());
        activity.onBackPressed();
        idle();
        assertEquals(1, MainActivity.type);
        assertTrue(view(R.id.frame_web).isShown());
        assertEquals(View.VISIBLE, view(R.id.linear_main_menu).getVisibility());
        assertEquals(R.drawable.slt_main_toolbar_back, backTag());
    }

    @Test
    public void tabListAddsSwitchesAndCloses() {
        activity = startMain();
        for (int i = 0; i < 6; i++) {
            addTab();
        }
        // Six adds leave five tabs, so the test expects the tab list to stop growing at five.
        assertEquals(5, webViewList.size());
        assertEquals(1, MainActivity.type);
        // A new tab loads the search URL with an empty query.
        assertEquals(Constants.getSearchUrl(""), shadowOf(webViewList.get(0)).getLastLoadedUrl());
        assertSame(webViewList.get(4), shown(R.id.frame_web));
        RecyclerView list = tabList();
        assertEquals(5, list.getAdapter().getItemCount());
        // The current tab's title is drawn in main_blue and the others' titles are not.
        int blue = activity.getResources().getColor(R.color.main_blue);
        assertEquals(blue, ((TextView) row(list, 4).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertFalse(blue == ((TextView) row(list, 0).findViewById(R.id.tv_title)).getCurrentTextColor());
        // Home pauses every tab; the one picked from the list then shows resumed.
        click(view(R.id.iv_main_menu_home));
        ShadowWebView picked = shadowOf(webViewList.get(1));
        assertTrue(picked.wasOnPauseCalled());
        // Clears the shadow's resume flag, so the next check sees only the resume caused by
        // picking the tab.
        ReflectionHelpers.setField(picked, "onResumeCalled", false);
        tap(tabList(), 1);
        assertSame(webViewList.get(1), shown(R.id.frame_web));
        assertTrue(picked.wasOnResumeCalled());
        for (int i = 0; i < 5; i++) {
            // Row 0 is closed five times; tabList lays the list out again each time, since the
            // remaining rows move up.
            click(tabList().getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_close));
        }
        assertTrue(webViewList.isEmpty());
        // With no tabs left, the app is on home and forward is off.
        assertEquals(0, MainActivity.type);
        assertFalse(view(R.id.iv_main_menu_forward).isEnabled());
    }

    /** Closing a tab before the current one keeps the current one; the saved URLs follow. */
    @Test
    public void closingAnotherTabKeepsTheCurrentOneAndSavesTheRest() {
        activity = startMain();
        for (int i = 0; i < 3; i++) {
            addTab();
        }
        YWebView first = webViewList.get(0);
        YWebView second = webViewList.get(1);
        YWebView third = webViewList.get(2);
        // Picking row 1 makes the second tab the current one.
        tap(tabList(), 1);
        // These entries become the tabs' current URLs, which the save reads; the second tab keeps
        // its empty-query search URL.
        shadowOf(third).pushEntryToHistory("http://c.test/");
        shadowOf(first).pushEntryToHistory("http://a.test/");
        // A page loading in a tab not shown leaves the toolbar alone; its end saves every tab's URL.
        shadowOf(first).getWebViewClient().onPageStarted(first, "http://a.test/", null);
        assertEquals(R.drawable.slt_main_toolbar_back, backTag());
        shadowOf(first).getWebViewClient().onPageFinished(first, "http://a.test/");
        // The saved order follows webViewList: first, second, third.
        assertEquals(Arrays.asList("http://a.test/", Constants.getSearchUrl(""), "http://c.test/"), saved());
        click(tabList().getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_close));
        // The second tab stays shown, and its index moves from 1 to 0.
        assertSame(second, shown(R.id.frame_web));
        assertEquals(Arrays.asList(Constants.getSearchUrl(""), "http://c.test/"), saved());
        // Closing the current tab shows the one that took its place.
        click(tabList().getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_close));
        assertSame(third, shown(R.id.frame_web));
        assertEquals(1, MainActivity.type);
    }

    @Test
    public void savedTabsComeBackAtStart() {
        // The preferences are written before startMain, so the activity reads them during its
        // setup.
        ACache.init(RuntimeEnvironment.getApplication());
        ACache.getInstance().put("recoverWeb", true);
        ACache.getInstance().put("bookmarklist", new ArrayList<>(Arrays.asList("http://a.test/", "http://b.test/")));
        activity = startMain();
        assertEquals(2, webViewList.size());
        assertEquals("http://a.test/", shadowOf(webViewList.get(0)).getLastLoadedUrl());
        // Restored tabs leave the app on home with forward enabled; forward then shows the last
        // restored tab, b, in the web page.
        assertTrue(view(R.id.iv_main_menu_forward).isEnabled());
        click(view(R.id.iv_main_menu_forward));
        assertEquals(1, MainActivity.type);
        assertEquals("http://b.test/", shadowOf(shown(R.id.frame_web)).getLastLoadedUrl());
        assertEquals(R.drawable.slt_main_toolbar_back, backTag());
    }

    /** Without recoverWeb the saved URLs stay unused: no tabs, forward off. */
    @Test
    public void savedTabsStayClosedWithoutRecovery() {
        ACache.init(RuntimeEnvironment.getApplication());
        ACache.getInstance().put("recoverWeb", false);
        ACache.getInstance().put("bookmarklist", new ArrayList<>(Arrays.asList("http://a.test/")));
        activity = startMain();
        assertTrue(webViewList.isEmpty());
        assertFalse(view(R.id.iv_main_menu_forward).isEnabled());
    }
}
