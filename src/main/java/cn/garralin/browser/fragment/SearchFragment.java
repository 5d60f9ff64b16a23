/*
 * Search page fragment. Every change of the input text makes SearchAdapter reload its rows for
 * that text. Submitting, through the keyboard's editor action or the go button, trims the text,
 * stores it in history, and posts FragmentShowWebEvent and then WebSearchEvent. Cursor-click and
 * show events reach the fragment through EventBus, which it joins in onCreate and leaves in
 * onDestroy.
 */
package cn.garralin.browser.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.adapter.SearchAdapter;
import cn.garralin.browser.base.BaseFragment;
import cn.garralin.browser.event.main.FragmentShowSearchEvent;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.search.SearchCursorClickEvent;
import cn.garralin.browser.event.web.WebSearchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The search page: an input over the list of past queries, which the input filters.
 */
public class SearchFragment extends BaseFragment {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    /**
     * Footer row inflated in init rather than bound; a tap on it clears the stored history through
     * the adapter.
     */
    TextView tvClearHistory;
    private SearchAdapter mAdapter;

    /**
     * Each visit starts with an empty input; the watcher then reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentShowSearchEvent(FragmentShowSearchEvent event) {
        edtSearch.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchCursorClickEvent(SearchCursorClickEvent event) {
        edtSearch.setText(event.getValue());
        edtSearch.setSelection(edtSearch.length());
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
        return R.layout.fragment_search;
    }

    @Override
    protected void init() {
        // Inflated with a null parent, so the root of the footer layout must itself be a TextView
        // for this cast to work.
        tvClearHistory = (TextView) View.inflate(getBaseActivity(), R.layout.layout_search_footer, null);
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.clearHistory();
            }
        });
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        lvSearch.addFooterView(tvClearHistory);
        mAdapter = new SearchAdapter(getBaseActivity(), this);
        lvSearch.setAdapter(mAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText calls made by the event handlers, reloads the
                // list for the new text.
                mAdapter.refresh(s.toString());
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits, whatever its actionId, and returning true consumes
                // it.
                search();
                return true;
            }
        });
        // Initial fill with an empty filter, before anything is typed.
        mAdapter.refresh();
    }

    @OnClick(R.id.tv_search_go)
    public void onClick() {
        search();
    }

    /**
     * Stores the query and opens it, as a row tap does: from home in a new tab, from a web page in
     * the current one. An empty input does nothing.
     */
    private void search() {
        String value = edtSearch.getText().toString().trim();
        // Trimming comes first, so whitespace-only input counts as empty: "  " becomes "".
        if (value.equals("")) {
            return;
        }
        mAdapter.addHistory(value);
        EventBus.getDefault().post(new FragmentShowWebEvent());
        EventBus.getDefault().post(new WebSearchEvent(MainActivity.lastFragmentType != 1, value));
    }

    /**
     * The "clear history" footer shows only while rows are listed.
     */
    public void refreshFooterView(int size) {
        // GONE rather than INVISIBLE, so an empty list leaves no blank space where the footer was.
        tvClearHistory.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }
}
