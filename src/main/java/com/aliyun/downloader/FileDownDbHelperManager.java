/*
 * Gives one shared greenDAO helper for FileDownBean download records keyed by a Long id. The
 * lookups are synchronized on that single instance and all go through load(id) or the query
 * builder from DatabaseManager.
 */
package com.aliyun.downloader;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import tv.rr.app.ugc.db.bean.FileDownBean;
import tv.rr.app.ugc.db.manager.DatabaseManager;

/**
 * 下载数据库操作
 */

public class FileDownDbHelperManager extends DatabaseManager<FileDownBean, Long> {

    private static volatile FileDownDbHelperManager sInstance = null;

    /**
     * Lazy creation with a class-level lock; the second null check stops two threads that both saw
     * null from each building an instance.
     */
    public static FileDownDbHelperManager getInstance() {

        if (sInstance == null) {
            synchronized (FileDownDbHelperManager.class) {
                if (sInstance == null) {
                    sInstance = new FileDownDbHelperManager();
                }
            }
        }

        return sInstance;
    }

    @Override
    public AbstractDao<FileDownBean, Long> getAbstractDao() {
        // The DAO comes from the session that DatabaseManager provides through getSession().
        return getSession().getFileDownBeanDao();
    }

    /**
     * True only when a row with this primary key exists.
     */
    public synchronized boolean checkExits(long id) {
        FileDownBean downBeen = load(id);
        return downBeen != null;
    }

    public synchronized FileDownBean getFileDownBean(long id) {
        return load(id);
    }

    public synchronized List<FileDownBean> getList() {
        return getQueryBuilder().list();
    }

    /**
     * Returns null both when no record exists and when the record has no path.
     */
    public synchronized String getPath(long id) {
        FileDownBean load = load(id);
        if (load != null) {
            return load.getPath();
        }
        return null;
    }

}
