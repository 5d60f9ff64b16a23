/*
 * Sets up process-wide services when the application starts. onCreate stores the instance in a
 * static field, initializes the helper singletons and the crash handler, and picks a cache root on
 * external storage when it is mounted or on internal storage otherwise. It derives the download
 * and database paths from that root, configures FileDownloader, and opens the greenDAO database
 * before handing the session to DBUtils, which must come in that order because daoSession is null
 * until setupDatabase runs. ACache and DownloadTaskPool are initialized last. The static getters
 * return null until onCreate has run.
 */
package cn.garralin.browser.base;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import cn.garralin.browser.bean.PhoneInfo;
import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.db.DaoMaster;
import cn.garralin.browser.db.DaoSession;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.utils.LogUtil;
import cn.garralin.browser.utils.MobileUtils;
import cn.garralin.browser.utils.ShareUtils;
import cn.garralin.browser.utils.ToastUtil;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;

public class BaseApplication extends Application {

    public static String cacheDir;
    public static String downloadCachedir;
     public static String dataBaseCachedir;
    public static String channel_id = "8888888";


    public static BaseApplication baseApplication;
    /**
     * SQLite 数据库连接对象。
     */
    private SQLiteDatabase db;
    /**
     * Java 方式操作数据库访问的顶级对象，可以获取到 Session。
     */
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that the init calls that follow, and any code calling getInstance(), can
        // reach the application.
        baseApplication = this;

        ShareUtils.getInstance().init(this);
        //初始化手机相关参数
        MobileUtils.getInstance().init(this);

        //初始化日志
        LogUtil.getInstance().init();

        CustomActivityOnCrash.install(this);
        //是否存在 SD 卡
        if (getExternalCacheDir() != null && ExistSDCard()) {
            // External cache is used only when it exists and the external storage state is
            // mounted; otherwise the internal cache directory is the root.
            cacheDir = getExternalCacheDir().toString();
        } else {
            cacheDir = getCacheDir().toString();
        }
        // For a root of "/x/cache" this gives "/x/cache/download" and "/x/cache/database"; the
        // directories are only named here, not created.
        downloadCachedir = cacheDir + "/download";
        dataBaseCachedir = cacheDir + "/database";

        //吐丝
        ToastUtil.init(this);

        //下载框架
        FileDownloader.init(this);
        // The thread limit is set inside connected(), so it is applied each time the download
        // service connects rather than at init time.
        FileDownloader.getImpl().addServiceConnectListener(new FileDownloadConnectListener() {
            @Override
            public void connected() {
                //设置并发任务
                FileDownloader.getImpl().setMaxNetworkThreadCount(1);
            }

            @Override
            public void disconnected() {
            }
        });

        PhoneInfo.getInstance().init(this);

        //初始化数据库
        setupDatabase();
        //初始化数据库操作类
        DBUtils.init(daoSession);


        //本地缓存初始化
        ACache.init(this);
        //初始化下载任务池
        DownloadTaskPool.init(this);


    }

    /**
     * 配置数据库
     */
    private void setupDatabase() {
        //创建数据库 my_data
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "my_data", null);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version goes up,
        // so stored rows do not survive such an upgrade.
        db = helper.getWritableDatabase();
        //注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 判断是否存在 SD 卡
     *
     * @return 是否存在 SD 卡
     */
    private boolean ExistSDCard() {
        // True only for the fully mounted state; a read-only mount or any other state counts as no
        // card.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static BaseApplication getInstance() {
        return baseApplication;
    }

    public static String getCachedir() {
        return cacheDir;
    }

    public static String getDownloadCachedir() {
        return downloadCachedir;
    }

    public static String getDataBasedir() {
        return dataBaseCachedir;
    }

    /**
     * 获取SD路径
     **/
    public String getSDPath() {
        // Returns the primary external storage path without checking whether it is mounted.
        return Environment.getExternalStorageDirectory().getPath();
    }

}
