/*
 * Shows the history list in a RecyclerView and turns touches into HistoryAdapter calls. A long
 * press enters control mode with the pressed row chosen, or leaves control mode if it is already
 * on. A tap toggles a row in control mode; otherwise it closes the activity and posts events
 * carrying that row's URL. CombineActivity drives the rest through isControl, getDataSize, reset,
 * allDelete and delete, and deletions run only after the user confirms a dialog.
 */
package cn.garralin.browser.activity.combine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseFragment;
import cn.garralin.browser.db.History;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.web.WebOpenEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragment extends BaseFragment {
    @BindView(R.id.lv_history)
    RecyclerView mRecyclerView;
    private HistoryAdapter mAdapter;


    @Override
    protected void init() {
        // mAdapter is assigned here, so every public method below requires init to have run first.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new HistoryAdapter();
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Rows are loaded before the adapter is attached, so the first layout already shows them
        // or the empty view.
        mAdapter.queryHistory();
        View empty = getBaseActivity().getLayoutInflater().
                inflate(R.layout.layout_history_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void SimpleOnItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is chosen before change, so that after change flips isControl to true,
                // refresh keeps that choice.
                if (!mAdapter.isControl) {
                    mAdapter.choose(position, true);
                    mAdapter.change();
                } else {
                    // Already in control mode, so change turns it off, and refresh then clears
                    // every choice.
                    mAdapter.change();
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                History history = mAdapter.getItem(position);
                if (mAdapter.isControl) {
                    mAdapter.choose(position, !history.getIsChoose());
                    // Redraws only the toggled row; choose may already have reset the whole
                    // adapter if this was the last chosen row.
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Outside control mode a tap closes this screen, then posts
                    // FragmentShowWebEvent and a WebOpenEvent with the row's URL to other
                    // subscribers.
                    getBaseActivity().finish();
                    EventBus.getDefault().post(new FragmentShowWebEvent());
                    EventBus.getDefault().post(new WebOpenEvent(history.getUrl()));
                }
            }
        });
    }


    public boolean isControl() {
        return mAdapter.isControl;
    }

    public int getDataSize() {
        return mAdapter.getData().size();
    }

    public void reset() {
        mAdapter.reset();
    }

    public void allDelete() {
        // Nothing is deleted until the positive button is pressed. Cancelling leaves the history
        // and the mode as they were.
        new MaterialDialog.Builder(getBaseActivity())
                .content(R.string.str_clear_search_history)
                .negativeColor(getResources().getColor(R.color.dialog_btn_cancel_color))
                .positiveColor(getResources().getColor(R.color.dialog_btn_delete_color))
                .contentColor(getResources().getColor(R.color.dialog_text_color))
                .positiveText(R.string.str_clear)
                .negativeText(R.string.str_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mAdapter.deleteAll();
                    }
                }).show();

    }

    public void delete() {
        // Same confirmation flow as allDelete, but the adapter then removes only the chosen rows.
        new MaterialDialog.Builder(getBaseActivity())
                .content(R.string.str_delete_selected_history_items)
                .negativeColor(getResources().getColor(R.color.dialog_btn_cancel_color))
                .positiveColor(getResources().getColor(R.color.dialog_btn_delete_color))
                .contentColor(getResources().getColor(R.color.dialog_text_color))
                .positiveText(R.string.str_delete)
                .negativeText(R.string.str_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mAdapter.delete();
                    }
                }).show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }


}
