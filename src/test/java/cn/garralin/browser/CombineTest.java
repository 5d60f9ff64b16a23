/*
 * Exercises the bookmarks and history screen (CombineActivity), opened from MainActivity's menu,
 * and incognito mode, checking the results on screen and in the app's database through DBUtils.
 * Visits are faked with the shadow's successful-load callbacks, so the app's own WebViewClient
 * does the history writing. CombineActivity is built from the intent MainActivity last started, so
 * each combine call must follow a menu click that starts it. Dialogs and the popup are reached
 * through Robolectric's latest-dialog and latest-popup lookups, so confirm always acts on the
 * newest dialog.
 */
package cn.garralin.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.activity.combine.CombineActivity;
import cn.garralin.browser.fragment.WebFragment;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.web.YWebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * History, bookmarks and incognito mode, from the app's start.
 */
public class CombineTest extends AppTest {

    /** Opens a new tab from the tab list's "+". */
    private static YWebView newTab(MainActivity main) {
        click(main.findViewById(R.id.iv_main_menu_toggle));
        click(main.findViewById(R.id.iv_add_web));
        // Adds append to webViewList, so the new tab is the last entry.
        return WebFragment.webViewList.get(WebFragment.webViewList.size() - 1);
    }

    /** The tab goes to url and finishes loading it. */
    private static void visit(YWebView web, String url) {
        // With this flag set, the shadow fires the page start and finish callbacks on loadUrl; it
        // has to be set before loadUrl for this load to get them, and idle then runs the queued
        // work.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(url);
        idle();
    }

    /** Menu → bookmarks/history, on the given tab. */
    private static CombineActivity combine(MainActivity main, int tab) {
        click(main.findViewById(R.id.iv_main_menu_tabcenter));
        click(main.findViewById(R.id.linear_combine));
        CombineActivity combine = Robolectric.buildActivity(CombineActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // Tab 0 shows bookmarks and tab 1 shows history, going by the lists the tests read after
        // each.
        click(((ViewGroup) combine.findViewById(R.id.combine_tabLayout)).getChildAt(tab));
        return combine;
    }

    private static String text(RecyclerView list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static boolean shown(CombineActivity combine, int id) {
        // Only VISIBLE counts as shown; GONE and INVISIBLE both count as not shown.
        return combine.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void historyListsOpensChoosesDeletesAndClears() {
        MainActivity main = startMain();
        YWebView web = newTab(main);
        visit(web, "http://a.test/");
        visit(web, "http://b.test/");
        visit(web, "http://c.test/");

        CombineActivity combine = combine(main, 1);
        RecyclerView list = combine.findViewById(R.id.lv_history);
        assertEquals(3, list.getAdapter().getItemCount());
        // History lists the newest visit first: c at row 0 and a at row 2.
        assertEquals("http://c.test/", text(list, 0, R.id.iv_history_url));
        assertEquals("http://a.test/", text(list, 2, R.id.iv_history_title));
        // Glide tags the target view with its Request, so a Request tag shows that a favicon load
        // was started for the row.
        assertTrue(row(list, 0).findViewById(R.id.iv_web_icon).getTag() instanceof Request);
        assertTrue(shown(combine, R.id.actionbar_all_delete));

        // Long press chooses; unticking the only chosen row leaves choose mode.
        longPress(list, 0);
        assertTrue(shown(combine, R.id.actionbar_linear_control));
        assertTrue(shown(combine, R.id.view_tab_bed));
        // The long-pressed row is ticked as it enters choose mode.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_history)).isChecked());
        tap(list, 0);
        assertTrue(shown(combine, R.id.actionbar_linear_normal));

        // Choose c and b, delete them after the confirm.
        longPress(list, 0);
        // In choose mode a tap ticks a second row instead of opening it.
        tap(list, 1);
        click(combine.findViewById(R.id.actionbar_delete));
        confirm();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("http://a.test/", text(list, 0, R.id.iv_history_url));
        assertTrue(shown(combine, R.id.actionbar_linear_normal));

        // Tap opens the page in the browser and closes the screen.
        tap(list, 0);
        assertTrue(combine.isFinishing());
        // The tab opened at the start of the test, entry 0, loads the picked history URL.
        assertEquals("http://a.test/", shadowOf(WebFragment.webViewList.get(0)).getLastLoadedUrl());

        // Clear all, after its confirm.
        combine = combine(main, 1);
        list = combine.findViewById(R.id.lv_history);
        click(combine.findViewById(R.id.actionbar_all_delete));
        confirm();
        assertTrue(DBUtils.queryHistoryList().isEmpty());
        assertFalse(shown(combine, R.id.actionbar_all_delete));
        // Once the history is emptied, the list shows a single TextView row with the empty-history
        // text in place of history rows.
        assertEquals(combine.getString(R.string.str_history_empty), ((TextView) row(list, 0)).getText().toString());
    }

    /** Menu → add bookmark. */
    private static void bookmark(MainActivity main) {
        click(main.findViewById(R.id.iv_main_menu_tabcenter));
        click(main.findViewById(R.id.linear_add_bookmark));
    }

    @Test
    public void bookmarksAddedListedEditedDeletedAndOpened() {
        MainActivity main = startMain();
        // Add bookmark stays off until a page has loaded in a tab.
        assertFalse(main.findViewById(R.id.linear_add_bookmark).isEnabled());
        YWebView web = newTab(main);
        visit(web, "http://a.test/");
        assertTrue(main.findViewById(R.id.linear_add_bookmark).isEnabled());
        bookmark(main);
        assertEquals(main.getString(R.string.str_collect_success), ShadowToast.getTextOfLatestToast());
        visit(web, "http://b.test/");
        bookmark(main);

        CombineActivity combine = combine(main, 0);
        RecyclerView list = combine.findViewById(R.id.lv_collect);
        assertEquals(2, list.getAdapter().getItemCount());
        // Bookmarks list the newest first, so b is at row 0 and a at row 1.
        assertEquals("http://b.test/", text(list, 0, R.id.iv_collect_title));

        // One chosen: overflow → edit; an empty name or URL is refused and the dialog stays.
        longPress(list, 1);
        // The overflow button shows while exactly one bookmark is chosen.
        assertTrue(shown(combine, R.id.actionbar_more));
        click(combine.findViewById(R.id.actionbar_more));
        // The popup is looked up through the application's shadow, and its edit item is clicked.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_redact));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.getCustomView().findViewById(R.id.edt_name);
        EditText url = dialog.getCustomView().findViewById(R.id.edt_url);
        // The edit dialog opens filled with the chosen bookmark's URL.
        assertEquals("http://a.test/", url.getText().toString());
        name.setText("");
        confirm();
        assertEquals(main.getString(R.string.str_name_not_be_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Page A");
        url.setText("");
        confirm();
        assertEquals(main.getString(R.string.str_URL_not_be_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        url.setText("http://a2.test/");
        confirm();
        assertFalse(dialog.isShowing());
        assertEquals("Page A", text(list, 1, R.id.iv_collect_title));
        // Index 1 in the database is a, the same index as its list row, so the list and
        // queryCollectList share their order here.
        assertEquals("http://a2.test/", DBUtils.queryCollectList().get(1).getUrl());

        // Delete the chosen one after the confirm.
        longPress(list, 0);
        click(combine.findViewById(R.id.actionbar_delete));
        confirm();
        assertEquals(1, DBUtils.queryCollectList().size());
        assertEquals(1, list.getAdapter().getItemCount());

        // Tap opens it in the browser and closes the screen.
        tap(list, 0);
        assertTrue(combine.isFinishing());
        // Opening a bookmark loads it in the tab that was shown, which is the same web view the
        // test visited with.
        assertEquals("http://a2.test/", shadowOf(web).getLastLoadedUrl());
    }

    /** A finger drags the pager from right to left. */
    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The finger goes down at x 650 and moves 100 px in each of six steps, 10 ms apart, ending
        // at 50: a 600 px drag in 70 ms, far past ViewPager's thresholds for turning to the next
        // page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 650, y, 0));
        for (int i = 1; i <= 6; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 650 - i * 100, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 50, y, 0));
        // Gives the pager a second to finish its settling scroll before getCurrentItem is read.
        idleFor(1000);
    }

    @Test
    public void chooseModeLocksPagingAndIsLeftByBackOrUntickingButNotByCancel() {
        MainActivity main = startMain();
        YWebView web = newTab(main);
        visit(web, "http://a.test/");
        bookmark(main);
        // Bookmarking the same page twice stores two bookmarks, as the count of two below shows.
        bookmark(main);
        CombineActivity combine = combine(main, 1);
        assertTrue(shown(combine, R.id.actionbar_all_delete));
        click(((ViewGroup) combine.findViewById(R.id.combine_tabLayout)).getChildAt(0));
        // Delete-all shows on the history tab but not on the bookmarks tab.
        assertFalse(shown(combine, R.id.actionbar_all_delete));
        RecyclerView list = combine.findViewById(R.id.lv_collect);
        ViewPager pager = combine.findViewById(R.id.combine_viewPager);

        // Two chosen: no overflow; paging locked.
        longPress(list, 0);
        tap(list, 1);
        assertFalse(shown(combine, R.id.actionbar_more));
        swipeLeft(pager);
        // The pager stays on page 0 because the drag was ignored.
        assertEquals(0, pager.getCurrentItem());
        // Cancelling the delete keeps rows and choices.
        click(combine.findViewById(R.id.actionbar_delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertEquals(2, DBUtils.queryCollectList().size());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_collect)).isChecked());
        // Back leaves choose mode first, dropping the choices.
        combine.onBackPressed();
        idle();
        // The first back only leaves choose mode; the screen does not close.
        assertFalse(combine.isFinishing());
        assertTrue(shown(combine, R.id.actionbar_linear_normal));
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cb_collect)).isChecked());
        // Unticking the only chosen bookmark leaves it too.
        longPress(list, 0);
        tap(list, 0);
        assertTrue(shown(combine, R.id.actionbar_linear_normal));
        swipeLeft(pager);
        // Once choose mode is left, the same drag turns the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        combine.onBackPressed();
        // With nothing chosen, back closes the screen.
        assertTrue(combine.isFinishing());
    }

    @Test
    public void incognitoStoresNoHistory() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.iv_main_menu_tabcenter));
        // The wuhen menu item switches incognito mode on, shows a toast and stores true under
        // "wuhen".
        click(main.findViewById(R.id.linear_wuhen));
        assertEquals(main.getString(R.string.str_seamless_mode_open), ShadowToast.getTextOfLatestToast());
        // The icon changes to the pressed mipmap while incognito mode is on.
        assertEquals(R.mipmap.menu_wuhen_pressed, shadowOf(((ImageView) main.findViewById(R.id.iv_wuhen)).getDrawable()).getCreatedFromResId());
        assertTrue(ACache.getInstance().getBoolean("wuhen", false));
        YWebView web = newTab(main);
        visit(web, "http://secret.test/");
        // The visit made in incognito mode writes no history row.
        assertTrue(DBUtils.queryHistoryList().isEmpty());

        click(main.findViewById(R.id.iv_main_menu_tabcenter));
        click(main.findViewById(R.id.linear_wuhen));
        // A second click switches incognito mode off again.
        assertFalse(ACache.getInstance().getBoolean("wuhen", true));
        visit(web, "http://open.test/");
        // History starts again with a single row, for open.test.
        assertEquals(1, DBUtils.queryHistoryList().size());
    }
}
