/*
 * Backs the search suggestion list with saved search history, shown newest first. allList caches
 * every record loaded from DBUtils, and mList holds what is shown: either all of it or the entries
 * containing a typed keyword, with the match marked up. Tapping a row stores the text as history
 * and posts events that open the web fragment and run the search, while the cursor icon posts the
 * text back to the search box.
 */
package cn.garralin.browser.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garralin.browser.R;
import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.db.SearchHistory;
import cn.garralin.browser.event.main.FragmentShowWebEvent;
import cn.garralin.browser.event.search.SearchCursorClickEvent;
import cn.garralin.browser.event.web.WebSearchEvent;
import cn.garralin.browser.fragment.SearchFragment;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAdapter extends BaseAdapter {

	private Context mContext ;
	/**
	 * Entries shown on screen; refresh(String) fills it with new SearchHistory objects that have a
	 * null id and a marked-up title, so they are not the records kept in allList.
	 */
	private ArrayList<SearchHistory> mList ;
	
	private ArrayList<SearchHistory> allList ;
	
	private SearchFragment searchFragment ;

	public SearchAdapter(Context context, SearchFragment searchFragment) {
		mContext = context;
		mList = new ArrayList<SearchHistory>();
		allList = new ArrayList<SearchHistory>();
		this.searchFragment = searchFragment ;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the list backwards, so position 0 is the last element; with three entries,
		// position 0 gives index 2.
		return mList.get(getCount() - 1 - position);
	}
	
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder ;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.itm_search_listview, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		SearchHistory item = (SearchHistory) getItem(position);
		// Titles are parsed as HTML so the markup added by keywordMadeRed renders as highlighting.
		holder.tvSearch.setText(Html.fromHtml(item.getTitle()));
		
		holder.ivSearchCursor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击搜索提示按钮
				String loadValue = holder.tvSearch.getText().toString();
				EventBus.getDefault().post(new SearchCursorClickEvent(loadValue));
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read from the TextView after HTML parsing, so the history keeps the
				// plain title without the markup.
				String loadValue = holder.tvSearch.getText().toString();
				addHistory(loadValue);
				EventBus.getDefault().post(new FragmentShowWebEvent());
				// The flag on WebSearchEvent depends on MainActivity.lastFragmentType: false when
				// it is 1, true for any other value.
				if(MainActivity.lastFragmentType == 1){
					EventBus.getDefault().post(new WebSearchEvent(false ,loadValue));
				}else{			
					EventBus.getDefault().post(new WebSearchEvent(true, loadValue));
				}
			}
		});
		convertView.setBackgroundResource(R.drawable.slt_list_itm_bg);
		return convertView;
	}
	
	private List<SearchHistory> loadAllList(){
		allList.clear();
		allList.addAll(DBUtils.querySearchHistoryList());
		return allList;
	}
	
	/**
	 * 恢复全部记录，并刷新页面
	 */
	public void refresh(){
		mList.clear();
		mList.addAll(loadAllList());
		notifyDataSetChanged();
		searchFragment.refreshFooterView(mList.size());
	}
	
	/**
	 * 改变为指定关键字并刷新（含红色）
	 */
	public void refresh(String keyword){
		if(keyword.equals("")){
			refresh();
			return ;
		}
		mList.clear();
		for (SearchHistory item : allList) {
			String title = item.getTitle() ;
			if(title.contains(keyword)){
				mList.add(new SearchHistory(null, OtherUtils.keywordMadeRed(title, keyword)));
			}
		}
		notifyDataSetChanged();
		searchFragment.refreshFooterView(mList.size());
	}
	
	/**
	 * 存储这个历史记录
	 * @param str
	 */
	public void addHistory(String str){
		// Removes every cached entry with the same title and appends the new one, so a repeated
		// search moves to the end of allList and shows first once that list is displayed.
		if(str.equals(""))return;
		for (Iterator<SearchHistory> iterator = allList.iterator(); iterator.hasNext();) {
			SearchHistory history = iterator.next();
			if(history.getTitle().equals(str)){
				iterator.remove();
			}
		}
		SearchHistory searchHistory = new SearchHistory(null, str);
		allList.add(searchHistory);
		//相同的query更新插入时间
		List<SearchHistory> tempList = DBUtils.querySearchHistoryList(str);
		// The first matching database record is deleted before the new one is saved, so a repeated
		// query is stored again with a new insert time instead of adding a duplicate.
		if(tempList != null && tempList.size()>0)DBUtils.deleteSearchHistory(tempList.get(0));
		DBUtils.saveSearchHistory(searchHistory);
	}
	
	/**
	 * 清空所有数据
	 */
	public void clearHistory(){
		// Deletes the records in the database, then refresh reloads both lists from it, leaving
		// them empty.
		DBUtils.deleteAllSearchHistory();
		refresh();
	}
	
	static class ViewHolder{
		@BindView(R.id.iv_search_cursor)ImageView ivSearchCursor ;
		@BindView(R.id.tv_enter)TextView tvSearch ;

		ViewHolder(View view) {
			// Fills the two @BindView fields through the SearchAdapter$ViewHolder$$ViewBinder
			// binder.
			ButterKnife.bind(this, view);
		}
	}
}
