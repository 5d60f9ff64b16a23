/*
 * Download list page: a RecyclerView shows DownloadAdapter rows, and EventBus events delivered on
 * the main thread refresh single rows or the header. The adapter's isControl flag picks between
 * two modes. Normally a tap hands the row position to DownloadTaskPool.clickTask. In control mode
 * a tap flips that row's chosen flag, the header swaps to the control bar, and back or cancel call
 * reset. A long press calls change and, if control mode is then on, marks the pressed row. Clear
 * and delete open a confirmation dialog whose checkbox value is passed to deleteAll or delete.
 */
package cn.garralin.browser.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.adapter.DownloadAdapter;
import cn.garralin.browser.base.BaseActivity;
import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.db.DownloadFile;
import cn.garralin.browser.event.download.DownloadHeaderRefreshEvent;
import cn.garralin.browser.event.download.DownloadItemChangeEvent;
import cn.garralin.browser.utils.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载页面
 */
public class DownloadActivity extends BaseActivity {

    @BindView(R.id.listView_download)
    RecyclerView mRecyclerView;
    @BindView(R.id.action_clear)
    TextView actionClear;
    @BindView(R.id.actionbar_more)
    ImageView actionbarMore;
    @BindView(R.id.actionbar_linear_normal)
    LinearLayout actionbarLinearNormal;
    @BindView(R.id.actionbar_linear_control)
    LinearLayout actionbarLinearControl;
    /**
     * Created in init; the event handlers, refreshHeaderBar and onBackPressed all dereference it,
     * so it must exist before any of them run.
     */
    private DownloadAdapter mAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadItemChange(DownloadItemChangeEvent event) {
        // The event's index is used directly as an adapter position, so it has to line up with the
        // rows the adapter shows.
        mAdapter.notifyItemChanged(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadHeaderRefresh(DownloadHeaderRefreshEvent event) {
        refreshHeaderBar();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(DownloadActivity.this));

        mAdapter = new DownloadAdapter();

        // After the adapter is set, change animations are turned off so notifyItemChanged calls
        // redraw a row in place instead of cross-fading it; the cast throws if the item animator
        // is not a SimpleItemAnimator.
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //setting Empty view
        View emptyView = getLayoutInflater().inflate(R.layout.layout_download_empty, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty view is inflated against the list's parent only for layout params (attach is
        // false), and the adapter shows it when there are no rows.
        mAdapter.setEmptyView(emptyView);

        // Sets the initial header bar and clear-button visibility before any event arrives.
        refreshHeaderBar();

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void SimpleOnItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // isControl is checked after change returns, so the pressed row is marked chosen
                // only if control mode is on at that point.
                mAdapter.change();
                if (mAdapter.isControl) {
                    mAdapter.choose(position, true);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (mAdapter.isControl) {
                    // Adapter position must match the same index in
                    // DownloadTaskPool.downloadFileList.
                    DownloadFile downloadFile = DownloadTaskPool.downloadFileList.get(position);
                    // Flips the chosen flag read from the pool entry, then redraws that row.
                    mAdapter.choose(position, !downloadFile.isChoose());
                    baseQuickAdapter.notifyItemChanged(position);
                } else {
                    // Outside control mode the tap is delegated by position, and DownloadTaskPool
                    // decides what happens to that task.
                    DownloadTaskPool.clickTask(DownloadActivity.this, position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }


    /**
     * Shows exactly one of the two header bars based on isControl; the clear action is visible
     * only while the pool's list has at least one entry, so an empty list hides it.
     */
    public void refreshHeaderBar() {
        if (mAdapter.isControl) {
            actionbarLinearNormal.setVisibility(View.GONE);
            actionbarLinearControl.setVisibility(View.VISIBLE);
        } else {
            actionbarLinearNormal.setVisibility(View.VISIBLE);
            actionbarLinearControl.setVisibility(View.GONE);
        }

        if (DownloadTaskPool.downloadFileList.size() > 0) {
            actionClear.setVisibility(View.VISIBLE);
        } else {
            actionClear.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        if (mAdapter.isControl) {
            // In control mode, back leaves that mode instead of closing the page.
            mAdapter.reset();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.action_cancel, R.id.actionbar_back, R.id.action_clear, R.id.actionbar_delete, R.id.actionbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_cancel:
                mAdapter.reset();
                break;
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.action_clear:
                // A tap anywhere on the row toggles the checkbox, so the whole row acts as its hit
                // area; the checkbox is final so the dialog callback can read it later.
                final View clearView = View.inflate(DownloadActivity.this, R.layout.dialog_download_delete, null);
                final CheckBox cbClear = (CheckBox) clearView.findViewById(R.id.cb_delete);
                clearView.setBackgroundResource(R.drawable.slt_list_itm_bg);
                clearView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cbClear.setChecked(!cbClear.isChecked());
                    }
                });

                new MaterialDialog.Builder(this)
                        .title(R.string.str_clear_all_download_file)
                        .customView(clearView, true)
                        .negativeColor(getResources().getColor(R.color.dialog_btn_cancel_color))
                        .positiveColor(getResources().getColor(R.color.home_red))
                        .contentColor(getResources().getColor(R.color.dialog_text_color))
                        .positiveText(R.string.str_delete)
                        .negativeText(R.string.str_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The checkbox is read only when the positive button is pressed,
                                // so toggling it while the dialog is open still counts.
                                mAdapter.deleteAll(cbClear.isChecked());
                            }
                        }).show();

                break;
            case R.id.actionbar_delete:
                // Same dialog layout as clear, inflated fresh so each dialog has its own checkbox.
                final View deleteView = View.inflate(DownloadActivity.this, R.layout.dialog_download_delete, null);
                final CheckBox cbDelete = (CheckBox) deleteView.findViewById(R.id.cb_delete);
                deleteView.setBackgroundResource(R.drawable.slt_list_itm_bg);
                deleteView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cbDelete.setChecked(!cbDelete.isChecked());
                    }
                });

                new MaterialDialog.Builder(this)
                        .title(R.string.str_delete_selected_file)
                        .customView(deleteView, true)
                        .negativeColor(getResources().getColor(R.color.dialog_btn_cancel_color))
                        .positiveColor(getResources().getColor(R.color.home_red))
                        .contentColor(getResources().getColor(R.color.dialog_text_color))
                        .positiveText(R.string.str_delete)
                        .negativeText(R.string.str_cancel)

                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // Unlike clear, which calls deleteAll, this calls delete with the
                                // checkbox state read at confirm time.
                                mAdapter.delete(cbDelete.isChecked());
                            }
                        }).show();

                break;
            case R.id.actionbar_more:
                // The more button only shows a toast with the str_more text.
                ToastUtil.show(getString(R.string.str_more));
                break;
            default:
                break;
        }
    }

}
