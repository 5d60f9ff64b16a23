/*
 * Per-session bundle of the four DAOs over DaoMaster's database. DaoMaster.newSession builds it;
 * for each registered configuration it makes a clone, gives the clone the requested identity scope
 * and creates the matching DAO on it. It then registers each DAO against its entity class. Because
 * the configurations are cloned, cached entities belong to one session, and clear empties the
 * caches of this session only.
 */
package cn.garralin.browser.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, all on the DaoMaster's database connection.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned from the master's map; each holds this session's own identity scope.
     */
    private final DaoConfig collectDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig downloadFileDaoConfig;

    private final CollectDao collectDao;
    private final HistoryDao historyDao;
    private final SearchHistoryDao searchHistoryDao;
    private final DownloadFileDao downloadFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared configuration. If
        // DaoMaster had not registered CollectDao, get would return null and clone would then
        // fail.
        collectDaoConfig = daoConfigMap.get(CollectDao.class).clone();
        // The Session type gives this DAO its own entity cache; None gives it no cache.
        collectDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        downloadFileDaoConfig = daoConfigMap.get(DownloadFileDao.class).clone();
        downloadFileDaoConfig.initIdentityScope(type);

        collectDao = new CollectDao(collectDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        downloadFileDao = new DownloadFileDao(downloadFileDaoConfig, this);

        // Lets the session's entity-based methods find the DAO for a given entity class.
        registerDao(Collect.class, collectDao);
        registerDao(History.class, historyDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(DownloadFile.class, downloadFileDao);
    }

    /**
     * Empties the identity scopes, so later queries build new entity objects.
     */
    public void clear() {
        collectDaoConfig.clearIdentityScope();
        historyDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        downloadFileDaoConfig.clearIdentityScope();
    }

    public CollectDao getCollectDao() {
        return collectDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public DownloadFileDao getDownloadFileDao() {
        return downloadFileDao;
    }
}
