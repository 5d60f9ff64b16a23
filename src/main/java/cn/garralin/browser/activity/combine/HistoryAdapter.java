/*
 * Lists browsing history rows read from the database and tracks a control mode in which rows can
 * be chosen for deletion. Each mode change (both change overloads and reset) clears choices when
 * control mode is off, redraws the list, and posts CombineHeaderRefreshEvent so the host activity
 * can update its header. Deletions go through DBUtils and are followed by queryHistory and reset,
 * so the list is rebuilt from the database and control mode ends.
 */
package cn.garralin.browser.activity.combine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garralin.browser.R;
import cn.garralin.browser.commons.Constants;
import cn.garralin.browser.db.History;
import cn.garralin.browser.event.combine.CombineHeaderRefreshEvent;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.utils.DisplayImageUtils;
import cn.garralin.browser.utils.Rxjava.RxjavaUtil;
import cn.garralin.browser.utils.Rxjava.UITask;
import cn.garralin.browser.utils.Util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class HistoryAdapter extends BaseQuickAdapter<History> {
    /**
     * Read directly by HistoryFragment to decide what a long press and a tap do.
     */
    boolean isControl = false;

    HistoryAdapter() {
        super(R.layout.itm_history_listview, new ArrayList<History>());
    }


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

    void deleteAll() {
        DBUtils.deleteAllHistory();
        queryHistory();
        reset();
    }

    void delete() {
        // Only rows with isChoose set are removed. With none chosen the database is unchanged, but
        // the list is still reloaded and control mode ends.
        for (History history : getData()) {
            if (history.getIsChoose()) {
                DBUtils.deleteHistory(history);
            }
        }
        queryHistory();
        reset();
    }

    /**
     * Counts the chosen rows after the update, and resets control mode if none remain. Example:
     * one of three rows is chosen and tapping it again makes size 0, so reset clears the mode and
     * posts the header refresh.
     */
    void choose(int position, boolean isChoose) {
        getItem(position).setIsChoose(isChoose);
        int size = 0;
        for (History history : getData()) {
            if (history.getIsChoose()) {
                size++;
            }
        }
        if (size == 0) {
            RxjavaUtil.doInUIThread(new UITask() {
                @Override
                public void doInUIThread() {
                    reset();
                }
            });
        }
    }

    void queryHistory() {
        // Clears and refills the adapter's existing list in place rather than replacing it.
        getData().clear();
        getData().addAll(DBUtils.queryHistoryList());
        notifyDataSetChanged();
    }


    private void refresh() {
        // Choices are dropped only when control mode is off, so entering it keeps the row that a
        // long press just chose.
        if (!isControl) {
            for (History history : getData()) {
                history.setIsChoose(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, History item) {
        ViewHolder viewHolder = new ViewHolder(holder);
        // Also records each bound row's title under its URL in Constants.webTitleMap.
        Constants.webTitleMap.put(item.getUrl(), item.getTitle());
        viewHolder.ivHistoryTitle.setText(item.getTitle());
        viewHolder.ivHistoryUrl.setText(item.getUrl());

        if (isControl) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            for (History history : getData()) {
                history.setIsChoose(false);
            }
        }
        // The checkbox is display-only: rows toggle through the fragment's item click, and the
        // checked state is always taken from item.
        viewHolder.checkBox.setEnabled(false);
        viewHolder.checkBox.setChecked(item.getIsChoose());
        // The icon is loaded from the URL built by Util.getIconUrl from the row's address.
        DisplayImageUtils.displayWebImage(mContext, Util.getIconUrl(item.getUrl()), viewHolder.ivWebIcon);
    }


    private static class ViewHolder {
        TextView ivHistoryTitle;
        TextView ivHistoryUrl;
        ImageView ivWebIcon;
        CheckBox checkBox;

        ViewHolder(BaseViewHolder holder) {
            ivHistoryTitle = holder.getView(R.id.iv_history_title);
            ivHistoryUrl = holder.getView(R.id.iv_history_url);
            ivWebIcon = holder.getView(R.id.iv_web_icon);
            checkBox = holder.getView(R.id.cb_history);
        }
    }

}
