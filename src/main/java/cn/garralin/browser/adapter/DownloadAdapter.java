/*
 * Shows the shared download task list as rows with progress, state text and a start/pause control,
 * and switches into a management mode where rows show checkboxes for picking files to delete. The
 * isControl flag set by the change and reset methods decides how convert lays out each row, and
 * each of them calls refresh, which clears choices when leaving the mode, redraws, and posts a
 * header refresh event. choose counts the selection after each tick and leaves management mode
 * once nothing is selected. delete and deleteAll remove files through DownloadTaskPool, reload its
 * list, then reset.
 */
package cn.garralin.browser.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.garralin.browser.R;
import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.db.DownloadFile;
import cn.garralin.browser.event.download.DownloadHeaderRefreshEvent;
import cn.garralin.browser.utils.DisplayImageUtils;
import cn.garralin.browser.utils.FileUtil;
import cn.garralin.browser.utils.Rxjava.CommonRxTask;
import cn.garralin.browser.utils.Rxjava.RxjavaUtil;
import cn.garralin.browser.utils.Rxjava.UITask;
import cn.garralin.browser.utils.Time;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class DownloadAdapter extends BaseQuickAdapter<DownloadFile> {
	
	//是否为管理状态
	public boolean isControl = false ;

	public DownloadAdapter() {
		// The rows come from the static DownloadTaskPool.downloadFileList, the same list that
		// delete walks to find chosen files.
		super(R.layout.itm_download_listview, DownloadTaskPool.downloadFileList);
	}
	
	/**
	 * 改变管理状态
	 */
	public void change(){
		// Flips the mode, so two calls in a row return to the starting state.
		this.isControl = !isControl;
		refresh();
		// Every mode change posts a DownloadHeaderRefreshEvent so the list header can update to
		// match isControl.
		EventBus.getDefault().post(new DownloadHeaderRefreshEvent());
	}
	
	/**
	 * 设置管理状态
	 */
	public void change(boolean isControl){
		this.isControl = isControl;
		refresh();
		EventBus.getDefault().post(new DownloadHeaderRefreshEvent());
	}
	
	/**
	 * 重置状态
	 */
	public void reset(){
		this.isControl = false ;
		refresh();
		EventBus.getDefault().post(new DownloadHeaderRefreshEvent());
	}
	
	/**
	 * 刷新适配器
	 */
	private void refresh(){
		// Choices are cleared only when leaving management mode, so a later entry into the mode
		// starts with no boxes ticked.
		if(!isControl) for (DownloadFile downloadFile : getData()) downloadFile.setChoose(false);
		notifyDataSetChanged();
	}

	/**
	 * 删除选中的文件
	 */
	public void delete(boolean isDeleteFile) {
		for (DownloadFile downloadFile : DownloadTaskPool.downloadFileList) {
			// Each chosen entry is deleted one by one; isDeleteFile is passed through to decide
			// whether the file goes too.
			if (downloadFile.isChoose()) DownloadTaskPool.deleteDownloadFile(downloadFile, isDeleteFile);
		}
		// The list is queried again after deleting, and reset then ends management mode and
		// redraws from the reloaded data.
		DownloadTaskPool.queryDownloadFileList();
		reset();
	}

	/**
	 * 删除所有的文件
	 */
	public void deleteAll(boolean isDeleteFile) {
		// Removes every entry regardless of its choose flag, then reloads the list and leaves
		// management mode the same way delete does.
		DownloadTaskPool.deleteAllDownloadFile(isDeleteFile);
		DownloadTaskPool.queryDownloadFileList();
		reset();
	}
	
	/**
	 * 设置条目选中状态，全部未选中时重置
	 * @param position
	 * @param isChoose
	 */
	public void choose(int position , boolean isChoose){
		// Every item is counted after the flag is set, not just a running total. For example, with
		// two boxes ticked, unticking one leaves a count of 1 and the mode stays on, while
		// unticking the last gives 0 and triggers reset.
		getItem(position).setChoose(isChoose);
		int allChooseSize = 0 ;
		for (DownloadFile downloadFile : getData()) {
			if(downloadFile.isChoose())
				allChooseSize ++ ;
		}
		if(allChooseSize == 0){
			// The reset runs through RxjavaUtil.doInUIThread because it redraws the list and posts
			// the header event.
			RxjavaUtil.doInUIThread(new UITask(){
				@Override
				public void doInUIThread() {
					DownloadAdapter.this.reset();
				}});
		}
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, final DownloadFile item) {
		final ViewHolder holder = new ViewHolder(baseViewHolder);
		// The item is saved through DownloadTaskPool every time its row is drawn.
		DownloadTaskPool.saveDownloadFile(item);
		holder.ivDownloadControl.setImageResource(R.drawable.slt_download_start);
		holder.tvFileName.setText(item.getFileName());
		holder.tvFileProgressNow.setText(FileUtil.formatFileSizeToString(item.getSoFarBytes(), 2));
		// The percentage is the ratio of bytes done to the total, times 100, truncated; for
		// example 512 of 2048 bytes gives 25.
		holder.progressBar.setProgress((int) ((double) item.getSoFarBytes() / item.getTotalBytes() * 100));
		
		holder.tvFileProgressNow.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.tvFileGap.setVisibility(View.VISIBLE);
		
		// The checkbox is set from the item on every bind, because recycled rows would otherwise
		// keep the previous item's tick.
		holder.checkBox.setChecked(item.isChoose());
		
		//设置文件图标
		DisplayImageUtils.setTypeImage(item, holder.ivFileType);
		
		//管理状态
		if (isControl) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.ivDownloadControl.setVisibility(View.GONE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
			if(item.getType() == 5){
				holder.ivDownloadControl.setVisibility(View.GONE);
			}else{
				holder.ivDownloadControl.setVisibility(View.VISIBLE);
			}
			// Outside management mode every entry in the pool list has its choose flag cleared,
			// not only the row being drawn.
			for (DownloadFile downloadFile : DownloadTaskPool.downloadFileList) {
				downloadFile.setChoose(false);
			}
		}
		// A total of zero or less means the size is not known, so the bar is hidden and a
		// placeholder text is shown.
		if (item.getTotalBytes() > 0) {
			holder.tvFileProgressTotal.setText(FileUtil.formatFileSizeToString(item.getTotalBytes(), 2));
			holder.progressBar.setVisibility(View.VISIBLE);
		}else{
			holder.progressBar.setVisibility(View.GONE);
			holder.tvFileProgressTotal.setText(R.string.unknow);
		}
		// This check runs after the one above and sets the control icon's final visibility from
		// isControl alone; type 5 hides it again inside the switch.
		if(isControl){
			holder.ivDownloadControl.setVisibility(View.GONE);
		}else{
			holder.ivDownloadControl.setVisibility(View.VISIBLE);
		}
		switch (item.getType()) {
		case -1:		//未开始
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_start);
			holder.tvFileProgressNow.setText(FileUtil.formatFileSizeToString(item.getSoFarBytes(), 2));
			holder.tvFileProgressTotal.setText(FileUtil.formatFileSizeToString(item.getTotalBytes(), 2));
			holder.tvFileState.setText(R.string.str_not_yet_begun);
			break;
		case 0:		//等待
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_pause);
			holder.tvFileState.setText(R.string.str_wait_donwload);
			break;
		case 1:		//下载中
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_pause);
			holder.tvFileProgressNow.setText(FileUtil.formatFileSizeToString(item.getSoFarBytes(), 2));
			// Progress and speed are refreshed only in this state, using the same truncated
			// percentage as the default above.
			holder.progressBar.setProgress((int) ((double) item.getSoFarBytes() / item.getTotalBytes() * 100));
			holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_running_bg));
			holder.tvFileState.setText(FileUtil.formatKBToString(item.getSpeed()));
			break;
		case 2:
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_start);
			holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop_bg));
			holder.tvFileState.setText(R.string.str_suspended);
			break;
		case 3:		//下载错误
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_start);
			holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop_bg));
			holder.tvFileState.setText(R.string.str_download_error);
			break;
		case 4:		//暂停中
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_start);
			holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop_bg));
			holder.tvFileState.setText(R.string.str_suspended);
			break;
		case 5:		//完成下载
			// For a finished item the state text shows how long ago getTime was, and the size
			// falls back to bytes done when no total was recorded.
			holder.progressBar.setProgress(100);
			holder.ivDownloadControl.setImageResource(R.mipmap.download_enter_finish_press);
			holder.tvFileProgressNow.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.ivDownloadControl.setVisibility(View.GONE);
			holder.tvFileGap.setVisibility(View.GONE);
			holder.tvFileState.setText(Time.getTimeAgo(mContext, item.getTime()));
			if (item.getTotalBytes() > 0) {
				holder.tvFileProgressTotal.setText(FileUtil.formatFileSizeToString(item.getTotalBytes(), 2));				
			}else{
				holder.tvFileProgressTotal.setText(FileUtil.formatFileSizeToString(item.getSoFarBytes(), 2));
			}
			// For an .apk with no cached icon, the icon is read from the file on the IO thread and
			// set on the UI thread, and it is stored on the item so later binds skip the load.
			if (item.getIcon() == null && FileUtil.getExtensionName(item.getFileName()).equals(".apk")) {
				RxjavaUtil.executeRxTask(new CommonRxTask<Drawable>() {
					
					@Override
					public void doInIOThread() {
						setT(FileUtil.getApkIcon(DownloadAdapter.this.mContext, item.getFilePath()));
					}
					
					@Override
					public void doInUIThread() {
						// A null result leaves the type icon already set by DisplayImageUtils in
						// place.
						if (getT() != null) {
							item.setIcon(getT());
							holder.ivFileType.setImageDrawable(getT());
						}
					}
				});
			}
			break;
		case 6:
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_start);
			holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop_bg));
			holder.tvFileState.setText(R.string.str_suspended);
			break;
		case 7:
			holder.ivDownloadControl.setImageResource(R.drawable.slt_download_start);
			holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_stop_bg));
			holder.tvFileState.setText(R.string.str_suspended);
			break;
		}
	}
	
	/**
	 * Looks up the row's views once per bind; a new holder is created on each convert call.
	 */
	class ViewHolder {
		ImageView ivFileType ;
		TextView tvFileName ;
		ProgressBar progressBar ;
		TextView tvFileProgressNow ;
		TextView tvFileProgressTotal ;
		TextView tvFileState ;
		TextView tvFileGap ;
		ImageView ivDownloadControl ;
		CheckBox checkBox ;

		public ViewHolder(BaseViewHolder baseViewHolder) {
			ivFileType = baseViewHolder.getView(R.id.iv_file_type);
			tvFileName = baseViewHolder.getView(R.id.tv_file_name);
			progressBar = baseViewHolder.getView(R.id.progressBar);
			tvFileProgressNow = baseViewHolder.getView(R.id.tv_file_progress_now);
			tvFileProgressTotal = baseViewHolder.getView(R.id.tv_file_progress_total);
			tvFileState = baseViewHolder.getView(R.id.tv_file_state);
			tvFileGap = baseViewHolder.getView(R.id.tv_file_progress_gap);
			ivDownloadControl = baseViewHolder.getView(R.id.iv_download_control);
			checkBox = baseViewHolder.getView(R.id.cb_download);
		}
	}
}
