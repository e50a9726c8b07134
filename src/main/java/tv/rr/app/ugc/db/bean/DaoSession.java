/*
 * Per-session holder of the three DAOs. Each DAO is built from a cloned copy of the master's
 * config with its own identity scope. It is then registered against its entity class so the base
 * session's generic methods can find it.
 */
package tv.rr.app.ugc.db.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DraftBeanDao draftBeanDao;
    private final FileDownBeanDao fileDownBeanDao;
    private final ProLogDao proLogDao;

    private final DaoConfig draftBeanDaoConfig;
    private final DaoConfig fileDownBeanDaoConfig;
    private final DaoConfig proLogDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, 
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made from the same
        // master. If a class was never registered, get returns null and the clone call throws.
        draftBeanDaoConfig = daoConfigMap.get(DraftBeanDao.class).clone();
        draftBeanDaoConfig.initIdentityScope(type);

        fileDownBeanDaoConfig = daoConfigMap.get(FileDownBeanDao.class).clone();
        fileDownBeanDaoConfig.initIdentityScope(type);

        proLogDaoConfig = daoConfigMap.get(ProLogDao.class).clone();
        proLogDaoConfig.initIdentityScope(type);

        draftBeanDao = new DraftBeanDao(draftBeanDaoConfig, this);
        fileDownBeanDao = new FileDownBeanDao(fileDownBeanDaoConfig, this);
        proLogDao = new ProLogDao(proLogDaoConfig, this);

        // Maps each entity class to its DAO, which the generic insert, load and delete methods of
        // AbstractDaoSession rely on.
        registerDao(DraftBean.class, draftBeanDao);
        registerDao(FileDownBean.class, fileDownBeanDao);
        registerDao(ProLog.class, proLogDao);
    }
    
    /**
     * Empties only the identity caches, not the tables, so later loads read rows from the database
     * again.
     */
    public void clear() {
        draftBeanDaoConfig.clearIdentityScope();
        fileDownBeanDaoConfig.clearIdentityScope();
        proLogDaoConfig.clearIdentityScope();
    }

    public DraftBeanDao getDraftBeanDao() {
        return draftBeanDao;
    }

    public FileDownBeanDao getFileDownBeanDao() {
        return fileDownBeanDao;
    }

    public ProLogDao getProLogDao() {
        return proLogDao;
    }

}
