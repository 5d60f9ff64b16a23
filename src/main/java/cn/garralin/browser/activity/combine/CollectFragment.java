/*
 * Shows the saved Collect list through CollectAdapter and drives its selection mode. A long press
 * enters selection mode with the pressed row chosen, or leaves the mode; a tap toggles a row while
 * selecting, and otherwise finishes the activity and posts events that show the web page and open
 * the row's url. A CombineCollectRedactEvent opens an edit dialog for the first chosen item, and
 * delete asks for confirmation first. isControl, getChooseSize, reset and delete use mAdapter,
 * which is set only in init, so they need init to have run.
 */
package cn.garralin.browser.activity.combine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseFragment;
import cn.garralin.browser.db.Collect;
import cn.garralin.browser.event.combine.CombineCollectRedactEvent;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.web.WebOpenEvent;
import cn.garralin.browser.utils.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseFragment {

    @BindView(R.id.lv_collect)
    RecyclerView mRecyclerView;

    private CollectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // Subscription starts when the layout id is requested and is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_collect;
    }

    /**
     * Runs on the main thread because it inflates views and shows a dialog; with nothing chosen it
     * does nothing, and with several chosen only the first is edited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void combineCollectRedactEvent(CombineCollectRedactEvent event) {
        final Collect item = mAdapter.getCheckedCollect();
        if (item != null) {
            View view = View.inflate(getContext(), R.layout.dialog_combine_redact, null);
            final EditText edtTitle = (EditText) view.findViewById(R.id.edt_name);
            final EditText edtUrl = (EditText) view.findViewById(R.id.edt_url);
            edtTitle.setText(item.getTitle());
            edtUrl.setText(item.getUrl());
            // autoDismiss(false) keeps the dialog open so the positive handler can reject empty
            // fields and dismiss only after a successful save.
            new MaterialDialog.Builder(getBaseActivity())
                    .title(R.string.save)
                    .positiveText(R.string.save)
                    .customView(view, true)
                    .negativeText(R.string.str_cancel)
                    .autoDismiss(false)
                    .negativeColor(getResources().getColor(R.color.dialog_btn_cancel_color))
                    .positiveColor(getResources().getColor(R.color.blue))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).onPositive(new MaterialDialog.SingleButtonCallback() {

                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    String title = edtTitle.getText().toString();
                    String url = edtUrl.getText().toString();

                    // The title is checked before the url, and only exactly empty text is
                    // rejected, so text of spaces passes.
                    if (title.equals("")) {
                        ToastUtil.show(getString(R.string.str_name_not_be_null));
                    } else if (url.equals("")) {
                        ToastUtil.show(getString(R.string.str_URL_not_be_null));
                    } else {
                        // Edits the adapter's own object, so the list shows the new values once
                        // save rebinds.
                        item.setTitle(title);
                        item.setUrl(url);

                        // save also leaves selection mode, which clears every choice.
                        mAdapter.save(item);

                        dialog.dismiss();
                    }
                }
            }).show();

        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new CollectAdapter();
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Data is loaded before the adapter is attached; the empty view below shows when the list
        // is empty.
        mAdapter.queryCollect();
        // Inflated against the parent for layout parameters but not attached, since the adapter
        // places it.
        View view = getBaseActivity().getLayoutInflater().inflate(R.layout.layout_collect_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void SimpleOnItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode the pressed row is chosen first and change() then turns
                // the mode on, so refresh keeps that choice; inside the mode, change() turns it
                // off and clears all choices.
                if (!mAdapter.isControl) {
                    mAdapter.choose(position, true);
                    mAdapter.change();
                } else {
                    mAdapter.change();
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                Collect item = mAdapter.getItem(position);
                // choose does not rebind, so notifyItemChanged redraws that row's checkbox.
                if (mAdapter.isControl) {
                    mAdapter.choose(position, !item.getIsChoose());
                    mAdapter.notifyItemChanged(position);
                } else {
                    // The activity is finished first; the two events then ask their subscribers to
                    // show the web view and load this url.
                    getBaseActivity().finish();
                    EventBus.getDefault().post(new FragmentShowWebEvent());
                    EventBus.getDefault().post(new WebOpenEvent(item.getUrl()));
                }
            }
        });
    }

    /**
     * Reads the adapter's mode flag, so the host can tell whether rows are being selected.
     */
    public boolean isControl() {
        return mAdapter.isControl;
    }

    public int getChooseSize() {
        return mAdapter.getChooseSize();
    }

    public void reset() {
        mAdapter.reset();
    }

    /**
     * Nothing is deleted unless the positive button is pressed; the adapter then deletes, reloads
     * and leaves selection mode.
     */
    public void delete() {
        new MaterialDialog.Builder(getBaseActivity())
                .content(R.string.str_delete_selected_collection_items)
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
}
