/*
 * Backs a list of saved Collect entries loaded through DBUtils, with a selection mode (isControl)
 * in which rows show a checkbox and each Collect carries its own chosen flag. Mode changes,
 * choices, saves and deletes rebind rows and post a CombineHeaderRefreshEvent so listeners can
 * re-read the chosen count. queryCollect fills the list and must run before rows appear, and
 * delete reloads from the database afterwards.
 */
package cn.garralin.browser.activity.combine;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garralin.browser.R;
import cn.garralin.browser.commons.Constants;
import cn.garralin.browser.db.Collect;
import cn.garralin.browser.event.combine.CombineHeaderRefreshEvent;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.utils.DisplayImageUtils;
import cn.garralin.browser.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class CollectAdapter extends BaseQuickAdapter<Collect> {

    /**
     * True while selection mode is on; the fragment reads it directly to decide what a click or
     * long press does.
     */
    boolean isControl = false;

    CollectAdapter() {
        super(R.layout.itm_collect_listview, new ArrayList());
    }

    /**
     * Scans in list order and returns the first chosen item, or null when none is chosen; with
     * several chosen, the rest are ignored.
     */
    Collect getCheckedCollect() {
        for (Collect collect : getData()) {
            if (collect.getIsChoose()) {
                return collect;
            }
        }
        return null;
    }

    /**
     * Toggles selection mode; leaving it clears every choice through refresh before the header
     * event is posted.
     */
    void change() {
        isControl = !isControl;
        refresh();
        EventBus.getDefault().post(new CombineHeaderRefreshEvent());
    }

    void change(boolean isControl) {
        this.isControl = isControl;
        refresh();
        EventBus.getDefault().post(new CombineHeaderRefreshEvent());
    }

    void reset() {
        isControl = false;
        refresh();
        EventBus.getDefault().post(new CombineHeaderRefreshEvent());
    }

    /**
     * Deletes each chosen row from the database, then reloads the whole list from the database
     * instead of editing getData in place, and finally leaves selection mode.
     */
    void delete() {
        for (Collect item : getData()) {
            if (item.getIsChoose()) {
                DBUtils.deleteCollect(item);
            }
        }

        queryCollect();

        reset();
    }

    /**
     * Persists the edited item, leaves selection mode (which clears choices) and shows a success
     * toast.
     */
    void save(Collect item) {
        DBUtils.saveCollect(item);

        reset();
        ToastUtil.show(mContext.getString(R.string.update_success));
    }

    /**
     * Only sets the flag and notifies listeners; no row is rebound here, so callers must notify
     * the adapter themselves.
     */
    void choose(int pos, boolean isChoose) {
        getItem(pos).setIsChoose(isChoose);

        EventBus.getDefault().post(new CombineHeaderRefreshEvent());
    }

    int getChooseSize() {
        int size = 0;
        for (Collect item : getData()) {
            if (item.getIsChoose()) {
                size++;
            }
        }

        return size;
    }

    /**
     * Reloaded items start unchosen, and the existing list object is reused so only its contents
     * are replaced.
     */
    void queryCollect() {
        List<Collect> data = DBUtils.queryCollectList();
        for (Collect item : data) {
            item.setIsChoose(false);
        }

        getData().clear();
        getData().addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Outside selection mode all choices are cleared before rebinding, so getChooseSize returns 0
     * afterwards.
     */
    private void refresh() {
        if (!isControl) {
            for (Collect item : getData()) {
                item.setIsChoose(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Collect item) {

        ViewHolder holder = new ViewHolder(helper);
        // Records each url's title in a shared map while binding, so only rows that have been
        // bound are in the map.
        Constants.webTitleMap.put(item.getUrl(), item.getTitle());
        holder.tvHistoryTitle.setText(item.getTitle());

        if (isControl) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.ivDrag.setVisibility(View.GONE);
            // Outside selection mode, binding any row clears the chosen flag on every item.
            for (Collect temp : getData()) {
                temp.setIsChoose(false);
            }
        }

        holder.checkBox.setChecked(item.getIsChoose());

        // Only scheme and host are kept; path and query are dropped and /favicon.ico is appended
        // to form the icon address.
        Uri uri = Uri.parse(item.getUrl());
        String webIcon = uri.getScheme() + "://" + uri.getHost() + "/favicon.ico";
        DisplayImageUtils.displayWebImage(mContext, webIcon, holder.ivWebIcon);
    }

    /**
     * Holds the row's views looked up by id, created anew for each bind.
     */
    class ViewHolder {

        TextView tvHistoryTitle;
        ImageView ivWebIcon;
        CheckBox checkBox;
        ImageView ivDrag;

        ViewHolder(BaseViewHolder helper) {
            tvHistoryTitle = helper.getView(R.id.iv_collect_title);
            ivWebIcon = helper.getView(R.id.iv_web_icon);
            checkBox = helper.getView(R.id.cb_collect);
            ivDrag = helper.getView(R.id.iv_drag);
        }
    }
}
