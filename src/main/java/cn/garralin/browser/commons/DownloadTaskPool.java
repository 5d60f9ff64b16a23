/*
 * Keeps an in-memory list of download records loaded from the database, starts and resumes
 * FileDownloader tasks for them, and turns the library's callbacks into the numeric status codes
 * listed below. init must run first: it reads the WIFI-only preference, reloads the list, builds
 * the single shared listener, then restarts resumable records on an IO thread. Every callback
 * finds its record by task id, updates speed, bytes and status, saves the record, and posts an
 * item-change event carrying the record's current list position. New downloads get a path no other
 * record or existing file uses, and go to the front of the list.
 */
package cn.garralin.browser.commons;

import android.content.Context;
import android.os.SystemClock;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseApplication;
import cn.garralin.browser.bean.PhoneInfo;
import cn.garralin.browser.db.DownloadFile;
import cn.garralin.browser.event.download.DownloadItemChangeEvent;
import cn.garralin.browser.event.main.MainDownloadWindowShowEvent;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.utils.AndroidFileUtil;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.utils.FileUtil;
import cn.garralin.browser.utils.NetUtil;
import cn.garralin.browser.utils.PLog;
import cn.garralin.browser.utils.Rxjava.IOTask;
import cn.garralin.browser.utils.Rxjava.RxjavaUtil;
import cn.garralin.browser.utils.ToastUtil;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * 下载状态：0 等待，1 下载中，2 暂停，3 失败，4 警告，5 完成，6 WIFI中断，7 无网络
 */
public class DownloadTaskPool {
    /**
     * Shared by every task created in addTask. It stays null until initListener runs, so tasks
     * created before init get no callbacks.
     */
    private static FileDownloadListener listener;
    /**
     * Newest first, because addDownloadTask inserts at index 0. List positions are what clickTask
     * receives and what item-change events carry.
     */
    public static ArrayList<DownloadFile> downloadFileList = new ArrayList<>();
    /**
     * This is read into each task when addTask creates it. Changing it affects only tasks created
     * afterwards.
     */
    public static boolean onlyWifiDownloadIsOpen;//仅WIFI网络下载
    /**
     * Holds the running resume pass so that a repeated init can cancel it.
     */
    private static Subscription subscription;

    /**
     * Order matters here. The list must be loaded before initDownloadTask copies it, and the
     * listener must exist before addTask attaches it to new tasks.
     */
    public static void init(Context context) {
        onlyWifiDownloadIsOpen = ACache.getInstance().getBoolean("onlyWifiDownloadIsOpen",true);
        queryDownloadFileList();
        initListener(context);
        initDownloadTask();
    }

    /**
     * An unfinished earlier pass is cancelled first, so two passes never restart the same records.
     */
    private static void initDownloadTask() {
        if(subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        // The loop walks a copy taken here, so entries added or reloaded meanwhile on the main
        // thread neither shift it nor race with it.
        subscription = RxjavaUtil.doInIOThread(new IOTask<List<DownloadFile>>(new ArrayList<>(downloadFileList)) {
            @Override
            public void doInIOThread() {
                // Only records in status 0 (waiting) or 1 (downloading) are restarted. Paused,
                // failed, finished and other records stay as they are until the user clicks them.
                for (int i = 0; i < getT().size(); i++) {
                    DownloadFile downloadFile = getT().get(i);
                    switch (downloadFile.getType()) {
                        case 0:
                        case 1:
                            addTask(downloadFile);//添加下载任务
                            // Restarts are spaced 500 ms apart, so for example six resumable
                            // records take about three seconds to queue.
                            SystemClock.sleep(500);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 查找全部下载文件
     */
    public static void queryDownloadFileList(){
        // The contents are replaced in place rather than by a new list, so code holding this list
        // object sees the reload.
        downloadFileList.clear();
        downloadFileList.addAll(DBUtils.queryDownloadFileList());
    }

    /**
     * 获取当前下载文件
     */
    private static DownloadFile getDownloadFile(int taskId) {
        // Linear scan that returns the first record whose stored task id matches, or null when
        // none does. Every listener callback skips null results.
        for (DownloadFile downloadFile:downloadFileList){
            if(downloadFile.getTaskId()==taskId)
                return downloadFile;
        }
        return null;
    }

    /**
     * 添加下载文件到列表里面并开始下载
     */
    public static void addDownloadTask(String fileName, String url, long totalBytes) {
        File file = new File(getFilePath(fileName));
        int i = 1;
        // A candidate path is taken if any record already claims it, even one not yet on disk, or
        // if a file exists there. For a name "x" plus extension, the tries go "x", "x-1", "x-2"
        // and so on, with the extension after the counter.
        while (checkFile(file)) {
            file = new File(getFilePath(FileUtil.getFileNameNoEx(fileName)+"-"+i+FileUtil.getExtensionName(fileName)));
            i++;
        }
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setFileName(file.getName());
        downloadFile.setUrl(url);
        downloadFile.setFilePath(file.getPath());
        downloadFile.setTotalBytes(totalBytes);
        // The record is saved before its task exists. Inserting at index 0 shifts every older
        // record's position by one, which is why callbacks look positions up with indexOf.
        saveDownloadFile(downloadFile);
        downloadFileList.add(0, downloadFile);
        addTask(downloadFile);//添加下载任务
    }

    /**
     * 添加下载任务
     */
    private static void addTask(DownloadFile downloadFile) {
        PLog.i("addTask:" + downloadFile.getFileName());
        PLog.i("addTask:" + downloadFile.getFilePath());
        // Pauses any task still running under the record's stored id before a new task is created
        // for the same file.
        FileDownloader.getImpl().pause(downloadFile.getTaskId());
        // Passing false to setPath treats the path as the target file, not as a directory. The tag
        // carries the record's database id.
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(downloadFile.getUrl())
                .setWifiRequired(onlyWifiDownloadIsOpen)//开启下载任务只能在WIFI网络下进行
                .setPath(downloadFile.getFilePath(), false)
                .setTag(downloadFile.getId())
                .setListener(listener);
        // The new id is stored before start() so that the earliest callbacks already find this
        // record through getDownloadFile.
        downloadFile.setTaskId(downloadTask.getId());
        downloadTask.start();
        // The download window is shown only when a network name is known, and either WIFI-only is
        // off or the current network is "WIFI". For example, on a mobile network with WIFI-only
        // on, no window appears.
        if(!PhoneInfo.getInstance().getNet().equals("")&&(!onlyWifiDownloadIsOpen||
                PhoneInfo.getInstance().getNet().equals("WIFI"))){
            EventBus.getDefault().post(new MainDownloadWindowShowEvent());//发送展示下载弹窗事件
        }
    }

    /**
     * 保存当前下载文件到数据库
     */
    public static void saveDownloadFile(DownloadFile downloadFile){
        DBUtils.saveDownloadFile(downloadFile);
    }

    /**
     * 删除全部下载文件
     */
    public static void deleteAllDownloadFile(boolean isRemoveDownFile){
        // Removes all rows first. Files are deleted only when isRemoveDownFile is set, each on its
        // own IO task.
        DBUtils.deleteAllDownloadFile();
        for(DownloadFile downloadFile:downloadFileList){
            File file = new File(downloadFile.getFilePath());
            if(isRemoveDownFile) {
                if (!file.exists()) {
                    // If the final file is absent, the ".temp" sibling that FileDownloader writes
                    // while a download is unfinished is deleted instead.
                    file = new File(file.getPath() + ".temp");
                }
                if (file.exists()) {
                    RxjavaUtil.doInIOThread(new IOTask<File>(file) {
                        @Override
                        public void doInIOThread() {
                            getT().delete();
                        }
                    });
                }
            }
        }
    }

    /**
     * 删除当前下载文件
     */
    public static void deleteDownloadFile(DownloadFile downloadFile,boolean isRemoveDownFile) {
        // Deletes only the database row and, optionally, the file or its ".temp" sibling. Removing
        // the entry from downloadFileList is left to the caller.
        DBUtils.deleteDownloadFile(downloadFile);
        File file = new File(downloadFile.getFilePath());
        if(isRemoveDownFile) {
            if (!file.exists()) {
                file = new File(file.getPath() + ".temp");
            }
            if (file.exists()) {
                RxjavaUtil.doInIOThread(new IOTask<File>(file) {
                    @Override
                    public void doInIOThread() {
                        getT().delete();
                    }
                });
            }
        }
    }

    /**
     * 点击当前下载文件
     */
    public static void clickTask(Context context, int position) {
        // position must be a valid index into downloadFileList.
        DownloadFile downloadFile = downloadFileList.get(position);
        // Status 0 or 1 pauses the task, and status 5 opens the finished file. Every other listed
        // status, including -1, starts a new task through addTask.
        switch (downloadFile.getType()) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                addTask(downloadFile);
                break;
            case 0:
            case 1:
                // The listener's paused callback then records status 2 and saves it.
                FileDownloader.getImpl().pause(downloadFile.getTaskId());
                break;
            case 5:
                File file = new File(downloadFile.getFilePath());
                // A finished record whose file was removed outside the app only shows a toast; its
                // status stays 5.
                if (file.exists()) {
                    context.startActivity(AndroidFileUtil.openFile(downloadFile.getFilePath()));
                } else {
                    ToastUtil.show(context.getString(R.string.str_file_is_deleted));
                }
                break;
        }
    }

    /**
     * 初始化下载监听事件
     */
    private static void initListener(Context context) {
        // The captured context is used for network lookups and toast strings in error.
        listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                PLog.i("pending");
                DownloadFile downloadFile = getDownloadFile(task.getId());
                if (downloadFile != null) {
                    downloadFile.setSpeed(task.getSpeed());
                    downloadFile.setType(0);
                    saveDownloadFile(downloadFile);
                    EventBus.getDefault().post(new DownloadItemChangeEvent(downloadFileList.indexOf(downloadFile)));
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                PLog.i("progress");
                DownloadFile downloadFile = getDownloadFile(task.getId());
                if (downloadFile != null) {
                    downloadFile.setSoFarBytes(soFarBytes);
                    downloadFile.setSpeed(task.getSpeed());
                    downloadFile.setType(1);
                    saveDownloadFile(downloadFile);
                    EventBus.getDefault().post(new DownloadItemChangeEvent(downloadFileList.indexOf(downloadFile)));
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                PLog.i("completed");
                DownloadFile downloadFile = getDownloadFile(task.getId());
                if (downloadFile != null) {
                    // Only the first completion time is kept, so a record finished again keeps its
                    // original time.
                    if(downloadFile.getTime()==null) {
                        downloadFile.setTime(new Date(System.currentTimeMillis()));
                    }
                    // The long byte count is used here, while progress stores the int soFarBytes
                    // it receives.
                    downloadFile.setSoFarBytes(task.getLargeFileSoFarBytes());
                    downloadFile.setSpeed(task.getSpeed());
                    downloadFile.setType(5);
                    saveDownloadFile(downloadFile);
                    EventBus.getDefault().post(new DownloadItemChangeEvent(downloadFileList.indexOf(downloadFile)));
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                PLog.i("paused");
                DownloadFile downloadFile = getDownloadFile(task.getId());
                if (downloadFile != null) {
                    downloadFile.setSpeed(task.getSpeed());
                    downloadFile.setType(2);
                    saveDownloadFile(downloadFile);
                    EventBus.getDefault().post(new DownloadItemChangeEvent(downloadFileList.indexOf(downloadFile)));
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                PLog.i("error");
                DownloadFile downloadFile = getDownloadFile(task.getId());
                if (downloadFile!=null) {
                    downloadFile.setSpeed(task.getSpeed());
                    downloadFile.setType(3);
                    // The status defaults to 3. "none" changes it to 7, and "wifi" keeps 3 with a
                    // timeout toast. Any other network changes it to 6 only when the task required
                    // WIFI, which is the case for a WIFI-only task that fails on a mobile network;
                    // otherwise the status stays 3 with no toast.
                    switch (NetUtil.getNetName(context)){
                        case "none":
                            downloadFile.setType(7);//无网络
                            ToastUtil.show(context.getString(R.string.str_network_unavailability));
                            break;
                        case "wifi":
                            ToastUtil.show(context.getString(R.string.str_network_connection_timeout));
                            break;
                        default:
                            if (task.isWifiRequired()){
                                downloadFile.setType(6);//WIFI中断
                                ToastUtil.show(context.getString(R.string.str_no_WIFI_network_download_suspended));
                            }
                            break;
                    }
                    saveDownloadFile(downloadFile);
                    EventBus.getDefault().post(new DownloadItemChangeEvent(downloadFileList.indexOf(downloadFile)));
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                PLog.i("warn");
                DownloadFile downloadFile = getDownloadFile(task.getId());
                if (downloadFile!=null) {
                    downloadFile.setSpeed(task.getSpeed());
                    downloadFile.setType(4);
                    saveDownloadFile(downloadFile);
                    EventBus.getDefault().post(new DownloadItemChangeEvent(downloadFileList.indexOf(downloadFile)));
                }
            }

            // connected, blockComplete and retry change no record, so retries leave the shown
            // status as it was.
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                PLog.i("connected");
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            }
        };
    }

    /**
     * Returns true if another record already owns the path, even before that file exists on disk;
     * otherwise it reports whether the file exists.
     */
    private static boolean checkFile(File file){
        for(DownloadFile downloadFile:downloadFileList){
            if(downloadFile.getFilePath().equals(file.getPath())){
                return true;
            }
        }
        return file.exists();
    }

    private static String getFilePath(String fileName){
        // Every download lands directly in the application's download cache directory.
        return BaseApplication.getDownloadCachedir()+ "/"+fileName;
    }
}
