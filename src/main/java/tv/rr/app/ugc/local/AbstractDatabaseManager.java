/*
 * Base of the greenDAO managers. initOpenHelper builds the open helper and the session once per
 * process through the given creators (both cache what they build); each subclass names its DAO
 * through getAbstractDao and gets the common reads and writes below. A write that fails is
 * logged and reported as false.
 */
package tv.rr.app.ugc.local;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 泛型参数M为要管理的数据实体
 * 泛型参数K 为与之对应的主键类型
 */
public abstract class AbstractDatabaseManager<M, K> {

    private static final String TAG = "AbstractDatabaseManager";

    /**
     * These fields are static, so every manager subclass in the process shares one helper, one
     * session and one clear listener.
     */
    private static DatabaseOpenHelper mHelper;
    private static AbstractDaoSession mDaoSession;
    private static ClearListener mClearListener;

    /**
     * 初始化数据库帮助类和会话，一个进程只创建一次
     */
    public static synchronized void initOpenHelper(Context context, IDBOpenHelperCreator helperCreator,
                                                   IDaoSessionCreator sessionCreator, ClearListener clearListener) {
        // The creators run only on the first call. Later calls ignore the creators passed in and
        // keep the cached helper and session.
        if (mHelper == null) {
            mHelper = helperCreator.onCreateDBOpenHelper(context);
        }
        if (mDaoSession == null) {
            // The session is built on the helper's writable database, which opens or creates the
            // database file.
            mDaoSession = sessionCreator.onCreateDaoSession(mHelper.getWritableDatabase());
        }
        // Unlike the helper and the session, the clear listener is replaced on every call, even
        // with null.
        mClearListener = clearListener;
    }

    public DatabaseOpenHelper getHelper() {
        return mHelper;
    }

    /**
     * Null until initOpenHelper has run.
     */
    public AbstractDaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 获取对应实体的Dao
     */
    public abstract AbstractDao<M, K> getAbstractDao();

    public boolean insert(M m) {
        try {
            // In greenDAO, inserting a row whose key already exists throws, so this returns false;
            // insertOrReplace overwrites instead.
            getAbstractDao().insert(m);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "insert", e);
            return false;
        }
    }

    /**
     * 主键已存在时替换原记录
     */
    public boolean insertOrReplace(M m) {
        try {
            getAbstractDao().insertOrReplace(m);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "insertOrReplace", e);
            return false;
        }
    }

    public boolean delete(M m) {
        try {
            getAbstractDao().delete(m);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "delete", e);
            return false;
        }
    }

    public boolean deleteByKey(K key) {
        try {
            getAbstractDao().deleteByKey(key);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "deleteByKey", e);
            return false;
        }
    }

    /**
     * 删除全部记录并清除会话缓存
     */
    public boolean deleteAll() {
        try {
            getAbstractDao().deleteAll();
            // The listener runs only after the rows are gone. If it throws, the rows stay deleted
            // yet false is returned.
            if (mClearListener != null) {
                mClearListener.onClear();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "deleteAll", e);
            return false;
        }
    }

    public M load(K key) {
        // The reads have no try block, so a failure here propagates to the caller instead of being
        // logged. greenDAO returns null when no row has the key.
        return getAbstractDao().load(key);
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }

    public QueryBuilder<M> getQueryBuilder() {
        // Each call returns a new builder, for queries that the methods above do not cover.
        return getAbstractDao().queryBuilder();
    }
}
