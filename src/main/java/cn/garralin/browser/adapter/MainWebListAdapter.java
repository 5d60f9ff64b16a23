/*
 * Lists the open browser windows by title and colors the title of a window that is shown in the
 * main blue. Tapping a row or its close icon posts EventBus events that carry the row's position,
 * so a subscriber elsewhere switches to or removes that window and closes the surrounding popups.
 */
package cn.garralin.browser.adapter;

import android.view.View;
import android.widget.TextView;

import cn.garralin.browser.R;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.main.MainHideAllWindowEvent;
import cn.garralin.browser.event.web.WebRemoveIndexEvent;
import cn.garralin.browser.event.web.WebShowIndexEvent;
import cn.garralin.browser.web.YWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainWebListAdapter extends BaseQuickAdapter<YWebView> {

	public MainWebListAdapter(List<YWebView> list) {
		super(R.layout.itm_web_list, list);
	}

	@Override
	protected void convert(final BaseViewHolder baseViewHolder, YWebView item) {
		baseViewHolder.setText(R.id.tv_title, item.getTitle());
		TextView textView = baseViewHolder.getView(R.id.tv_title);
		// The color is set in both branches, so recycled rows do not keep the highlight from
		// another window.
		if(item.isShown()) textView.setTextColor(mContext.getResources().getColor(R.color.main_blue));
		else textView.setTextColor(mContext.getResources().getColor(R.color.text));
		baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Events go out in this order: show the web fragment, pick the window by index,
				// then hide all windows.
				EventBus.getDefault().post(new FragmentShowWebEvent());
				// The position is read when the click happens, not when the row is bound, so it
				// still matches the list after earlier rows are removed.
				EventBus.getDefault().post(new WebShowIndexEvent(baseViewHolder.getLayoutPosition()));
				EventBus.getDefault().post(new MainHideAllWindowEvent());
			}
		});
		baseViewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Posts the removal by current position and then closes the popups, without
				// switching to the web fragment.
				EventBus.getDefault().post(new WebRemoveIndexEvent(baseViewHolder.getLayoutPosition()));
				EventBus.getDefault().post(new MainHideAllWindowEvent());
			}
		});
	}
}
