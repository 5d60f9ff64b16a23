package cn.garralin.browser.utils;

import cn.garralin.browser.db.Collect;
import cn.garralin.browser.db.CollectDao;
import cn.garralin.browser.db.DaoSession;
import cn.garralin.browser.db.DownloadFile;
import cn.garralin.browser.db.DownloadFileDao;
import cn.garralin.browser.db.History;
import cn.garralin.browser.db.HistoryDao;
import cn.garralin.browser.db.SearchHistory;
import cn.garralin.browser.db.SearchHistoryDao;

import java.util.List;

/**
 * Static access to the app's database: bookmarks, history, search history and downloads.
 * init must be called with the session before any other method.
 */
public class DBUtils {

    private static DaoSession daoSession;

    public static void init(DaoSession session) {
        daoSession = session;
    }

    /**
     * Bookmarks, newest first.
     */
    public static List<Collect> queryCollectList() {
        return daoSession.getCollectDao().queryBuilder().orderDesc(CollectDao.Properties.Id).list();
    }

    /**
     * Inserts a new bookmark, or replaces the row with the same id.
     */
    public static void saveCollect(Collect collect) {
        daoSession.getCollectDao().insertOrReplace(collect);
    }

    public static void deleteCollect(Collect collect) {
        daoSession.getCollectDao().delete(collect);
    }

    /**
     * History, newest first.
     */
    public static List<History> queryHistoryList() {
        return daoSession.getHistoryDao().queryBuilder().orderDesc(HistoryDao.Properties.Id).list();
    }

    public static void saveHistory(History history) {
        daoSession.getHistoryDao().insert(history);
    }

    public static void deleteHistory(History history) {
        daoSession.getHistoryDao().delete(history);
    }

    public static void deleteAllHistory() {
        daoSession.getHistoryDao().deleteAll();
    }

    /**
     * Search queries, oldest first.
     */
    public static List<SearchHistory> querySearchHistoryList() {
        return daoSession.getSearchHistoryDao().queryBuilder().orderAsc(SearchHistoryDao.Properties.Id).list();
    }

    /**
     * Rows whose title equals the given one, oldest first.
     */
    public static List<SearchHistory> querySearchHistoryList(String title) {
        return daoSession.getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Title.eq(title))
                .orderAsc(SearchHistoryDao.Properties.Id).list();
    }

    public static void saveSearchHistory(SearchHistory searchHistory) {
        daoSession.getSearchHistoryDao().insert(searchHistory);
    }

    public static void deleteSearchHistory(SearchHistory searchHistory) {
        daoSession.getSearchHistoryDao().delete(searchHistory);
    }

    public static void deleteAllSearchHistory() {
        daoSession.getSearchHistoryDao().deleteAll();
    }

    /**
     * Downloads, newest first.
     */
    public static List<DownloadFile> queryDownloadFileList() {
        return daoSession.getDownloadFileDao().queryBuilder().orderDesc(DownloadFileDao.Properties.Id).list();
    }

    /**
     * Inserts or replaces the row; a new entry gets its id set here.
     */
    public static void saveDownloadFile(DownloadFile downloadFile) {
        daoSession.getDownloadFileDao().insertOrReplace(downloadFile);
    }

    public static void deleteDownloadFile(DownloadFile downloadFile) {
        daoSession.getDownloadFileDao().delete(downloadFile);
    }

    public static void deleteAllDownloadFile() {
        daoSession.getDownloadFileDao().deleteAll();
    }
}
