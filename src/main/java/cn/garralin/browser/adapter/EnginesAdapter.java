/*
 * Shows search engines as rows with a name and an icon loaded from the engine's icon value through
 * DisplayImageUtils.
 */
package cn.garralin.browser.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.garralin.browser.R;
import cn.garralin.browser.bean.EnginesBean;
import cn.garralin.browser.utils.DisplayImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索引擎数据适配器
 */
public class EnginesAdapter extends BaseQuickAdapter<EnginesBean>{

	public EnginesAdapter(List<EnginesBean> list) {
		super(R.layout.itm_engines, list);
	}

	@Override
	protected void convert(BaseViewHolder holder, EnginesBean item) {
		holder.setText(R.id.tv_engines_name, item.getEngines_name());
		DisplayImageUtils.displayImage(mContext, item.getEngines_icon(), (ImageView) holder.getView(R.id.iv_engines_icon));
		// Each bind sets a new click listener on the row view, replacing any listener left from a
		// recycled row.
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}
}
