/*
 * Singleton greenDAO access for DraftBean rows keyed by String, built on DatabaseManager. The base
 * class obtains its DAO through getAbstractDao, and both query methods sort by SaveDate descending
 * so the newest draft comes first.
 */
package tv.rr.app.ugc.common.manager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.db.bean.DraftBean;
import tv.rr.app.ugc.db.bean.DraftBeanDao;
import tv.rr.app.ugc.db.manager.DatabaseManager;
import tv.rr.app.ugc.videoeditor.event.DraftDBUpdateEvent;

/**
 * 保存草稿的数据库类，管理草稿的增删改查
 */
public class DraftManager extends DatabaseManager<DraftBean, String> {

    public static DraftManager sInstance;

    public static synchronized DraftManager getInstance(){
        if(sInstance == null){
            sInstance = new DraftManager();
        }
        return sInstance;
    }

    @Override
    public AbstractDao<DraftBean, String> getAbstractDao() {
        return getSession().getDraftBeanDao();
    }

    /**
     * 查询草稿列表
     */
    public List<DraftBean> queryAllList() {
        return getQueryBuilder().orderDesc(DraftBeanDao.Properties.SaveDate).list();
    }

    /**
     * 查询最近保存的一条草稿
     */
    public DraftBean queryDesc() {
        // limit(1) keeps unique() to at most one row; with no drafts saved the result is null.
        return getQueryBuilder().limit(1).orderDesc(DraftBeanDao.Properties.SaveDate).unique();
    }

    /**
     * 保存草稿
     */
    public void saveDraft(DraftBean draftBean) {
        // The update event, carrying 1 and the thumbnail path, is posted before the row is
        // written.
        EventController.postEvent(new DraftDBUpdateEvent(DraftDBUpdateEvent.TYPE_SAVE, draftBean.getThumbPath()));
        insertOrReplace(draftBean);
    }
}
