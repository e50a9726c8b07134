/*
 * Lazily created singleton over the ProLog table with Long ids; ProLogManager uses it as a
 * persistent queue of analytics rows waiting for upload.
 */
package tv.rr.app.ugc.common.action;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import tv.rr.app.ugc.db.bean.ProLog;
import tv.rr.app.ugc.db.manager.DatabaseManager;

public class ProLogDbManager extends DatabaseManager<ProLog, Long>{
    /**
     * Send-state markers for a row's sendFail field; ProLogManager writes the UNSEND value for new
     * rows.
     */
    public static final String UNSEND = "0";
    public static final String FAILED = "1";

    private static volatile ProLogDbManager mInstance;

    public static ProLogDbManager getInstance(){
        // Double-checked locking on the volatile field gives concurrent callers one instance.
        if(mInstance == null){
            synchronized (ProLogDbManager.class){
                if(mInstance == null){
                    mInstance = new ProLogDbManager();
                }
            }
        }
        return mInstance;
    }


    public boolean deleteOne(ProLog bean){
        return delete(bean);
    }

    @Override
    public AbstractDao<ProLog, Long> getAbstractDao() {
        return getSession().getProLogDao();
    }

    @Override
    public List<ProLog> loadAll() {
        return super.loadAll();
    }
}
