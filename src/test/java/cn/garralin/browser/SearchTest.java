/*
 * Drives the search page from the home page and from web pages, checking MainActivity.type, the
 * tabs in WebFragment.webViewList, their loaded URLs and the history rows DBUtils stores. A search
 * from home opens a new tab, while a search or row tap on a web page loads in the current tab. In
 * these tests type reads 0 on home, 1 on a web page and 2 on the search page. list lays the
 * ListView out at a fixed size so its row views exist before rows or taps read them.
 */
package cn.garralin.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.garralin.browser.R;
import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.commons.Constants;
import cn.garralin.browser.fragment.WebFragment;
import cn.garralin.browser.utils.DBUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The search page.
 */
public class SearchTest extends AppTest {

    private MainActivity activity;

    @Before
    public void clearTabs() {
        // Both are static and outlive each activity, so they are reset before every test.
        WebFragment.webViewList.clear();
        MainActivity.type = 0;
    }

    /**
     * Home search bar: the toolbar hides, back returns home; a submitted query opens a new tab on
     * its search URL and is listed next time; back returns to the web page, then home, where a web
     * address opens as it is in another new tab.
     */
    @Test
    public void searchFromHomeOpensNewTabAndIsListedNextTime() {
        activity = startMain();
        click(activity.findViewById(R.id.tv_home_search));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_main_menu).getVisibility());
        assertTrue(input().isShown());
        activity.onBackPressed();
        idle();
        assertEquals(0, MainActivity.type);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_main_menu).getVisibility());

        click(activity.findViewById(R.id.tv_home_search));
        input().setText("hello world");
        input().onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        assertEquals(1, WebFragment.webViewList.size());
        // The query loads as the URL Constants.getSearchUrl builds from it.
        assertEquals(Constants.getSearchUrl("hello world"), shadowOf(WebFragment.webViewList.get(0)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_main_menu).getVisibility());
        // Tapping the web title reopens search with an empty input and the stored query listed.
        click(activity.findViewById(R.id.tv_web_title));
        assertEquals(Arrays.asList("hello world"), rows());
        assertEquals("", input().getText().toString());

        activity.onBackPressed();
        idle();
        assertEquals(1, MainActivity.type);
        assertTrue(activity.findViewById(R.id.tv_web_title).isShown());
        activity.onBackPressed();
        idle();
        assertEquals(0, MainActivity.type);
        click(activity.findViewById(R.id.tv_home_search));
        search("example.com");
        assertEquals(2, WebFragment.webViewList.size());
        assertEquals("http://example.com/", shadowOf(WebFragment.webViewList.get(1)).getLastLoadedUrl());
    }

    @Test
    public void typingFiltersInRedAndArrowFillsInput() {
        activity = startMain();
        click(activity.findViewById(R.id.tv_home_search));
        // Each query is submitted, then the page is reopened from the web title, so the list shows
        // the newest first.
        for (String q : new String[]{"apple pie", "banana", "pineapple"}) {
            search(q);
            click(activity.findViewById(R.id.tv_web_title));
        }
        assertEquals(Arrays.asList("pineapple", "banana", "apple pie"), rows());
        input().setText("apple");
        // Matching is by containment, not prefix: "pineapple" and "apple pie" both contain
        // "apple".
        assertEquals(Arrays.asList("pineapple", "apple pie"), rows());
        Spanned title = (Spanned) rowView(1).<TextView>findViewById(R.id.tv_enter).getText();
        ForegroundColorSpan[] red = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        // Exactly one span, opaque red, covering just the matched text.
        assertEquals(0xffff0000, red[0].getForegroundColor());
        assertEquals("apple", title.subSequence(title.getSpanStart(red[0]), title.getSpanEnd(red[0])).toString());
        click(rowView(1).findViewById(R.id.iv_search_cursor));
        assertEquals("apple pie", input().getText().toString());
        // The arrow fills the input with the row text, puts the cursor at its end (9), and the
        // list refilters to that text.
        assertEquals("apple pie".length(), input().getSelectionStart());
        assertEquals(Arrays.asList("apple pie"), rows());
        // No match leaves no rows.
        input().setText("cherry");
        assertEquals(new ArrayList<String>(), rows());
    }

    /**
     * A repeated query is stored once, as the newest; an empty input is neither stored nor opened;
     * a row tap on a web page opens in the current tab; back returns to the web page.
     */
    @Test
    public void duplicatesMoveToTopEmptyIsIgnoredRowTapOpensInCurrentTab() {
        activity = startMain();
        click(activity.findViewById(R.id.tv_home_search));
        for (String q : new String[]{"alpha", "beta", "alpha"}) {
            search(q);
            click(activity.findViewById(R.id.tv_web_title));
        }
        // Searching "alpha" again moves it to the top instead of adding a row.
        assertEquals(Arrays.asList("alpha", "beta"), rows());
        assertEquals(2, DBUtils.querySearchHistoryList().size());

        // A blank query stays on the search page (type 2) and stores nothing.
        search("   ");
        assertEquals(2, MainActivity.type);
        assertEquals(2, DBUtils.querySearchHistoryList().size());

        input().setText("");
        // Row 1 is "beta"; tapped from a web page, it loads in the existing tab, so there is still
        // one tab.
        tapRow(1);
        assertEquals(1, WebFragment.webViewList.size());
        assertEquals(Constants.getSearchUrl("beta"), shadowOf(WebFragment.webViewList.get(0)).getLastLoadedUrl());
        click(activity.findViewById(R.id.tv_web_title));
        assertEquals(Arrays.asList("beta", "alpha"), rows());
        assertEquals(2, DBUtils.querySearchHistoryList().size());

        activity.onBackPressed();
        idle();
        assertEquals(1, MainActivity.type);
        assertTrue(activity.findViewById(R.id.tv_web_title).isShown());
    }

    @Test
    public void clearFooterShowsOnlyWithRowsAndEmptiesHistory() {
        activity = startMain();
        click(activity.findViewById(R.id.tv_home_search));
        View footer = activity.findViewById(R.id.tv_clear_history);
        // The clear footer is hidden while no rows show, including when the filter matches
        // nothing.
        assertEquals(View.GONE, footer.getVisibility());
        search("one");
        click(activity.findViewById(R.id.tv_web_title));
        search("two");
        click(activity.findViewById(R.id.tv_web_title));
        assertEquals(View.VISIBLE, footer.getVisibility());
        input().setText("zzz");
        assertEquals(View.GONE, footer.getVisibility());
        input().setText("");
        assertEquals(View.VISIBLE, footer.getVisibility());

        click(footer);
        assertEquals(new ArrayList<String>(), rows());
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(0, DBUtils.querySearchHistoryList().size());
        input().setText("one");
        assertEquals(new ArrayList<String>(), rows());
    }

    private EditText input() {
        return activity.findViewById(R.id.edt_search);
    }

    private void search(String query) {
        input().setText(query);
        click(activity.findViewById(R.id.tv_search_go));
    }

    private ListView list() {
        ListView list = activity.findViewById(R.id.lv_search);
        // Exact 720 × 1280 measure and layout make the ListView create its row views; before that
        // getChildAt has no rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private View rowView(int position) {
        return list().getChildAt(position);
    }

    /**
     * The texts of the rows the list shows, footer left out.
     */
    private List<String> rows() {
        ListView list = list();
        List<String> rows = new ArrayList<>();
        // The adapter's count includes the footer, so it is subtracted.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getChildAt(i).<TextView>findViewById(R.id.tv_enter).getText().toString());
        }
        return rows;
    }

    /**
     * A real tap on a row's text: down and up at its centre.
     */
    private void tapRow(int position) {
        ListView list = list();
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at the same time, 40 px in from the row's left and at its vertical
            // centre, sent through the list so its own click handling runs.
            MotionEvent event = MotionEvent.obtain(now, now, action, row.getLeft() + 40, row.getTop() + row.getHeight() / 2f, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
