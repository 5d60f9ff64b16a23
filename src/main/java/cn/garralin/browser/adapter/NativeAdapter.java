/*
 * Shows news items as rows with the summary as title and a thumbnail loaded from the item's main
 * image URL.
 */
package cn.garralin.browser.adapter;

import android.widget.ImageView;

import cn.garralin.browser.R;
import cn.garralin.browser.bean.news.NewsInfo;
import cn.garralin.browser.utils.DisplayImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NativeAdapter extends BaseQuickAdapter<NewsInfo> {

	public NativeAdapter(List<NewsInfo> list) {
		super(R.layout.itm_native, list);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, NewsInfo item) {
		baseViewHolder.setText(R.id.tv_native_title, item.getSummary());
		// The image chain is dereferenced without null checks, so each NewsInfo needs images with
		// a main thumbnail that has a URL.
		DisplayImageUtils.displayImage(mContext, item.getImages().getMainImageThumbnail().getUrl(), (ImageView)baseViewHolder.getView(R.id.iv_native_icon));
	}

}
