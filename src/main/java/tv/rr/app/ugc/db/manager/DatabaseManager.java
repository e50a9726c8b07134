/*
 * Gives each database manager for entity type M and key type K the app's shared open helper and
 * session. The constructor passes the app context, the helper and session creators, and the shared
 * clear listener to the base setup. The getters cast the base objects to their concrete types.
 */
package tv.rr.app.ugc.db.manager;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.db.bean.DBOpenHelper;
import tv.rr.app.ugc.db.bean.DBOpenHelperCreator;
import tv.rr.app.ugc.db.bean.DaoSession;
import tv.rr.app.ugc.db.bean.DaoSessionCreator;
import tv.rr.app.ugc.local.AbstractDatabaseManager;
import tv.rr.app.ugc.local.DaoSessionClearListener;

/**
 * 泛型参数M为要管理的数据实体
 * 泛型参数K 为与之对应的主键类型
 */

public abstract class DatabaseManager<M, K> extends AbstractDatabaseManager<M,K> {


    public DatabaseManager(){
        initOpenHelper(AppContextProvider.getInstance().getContext(), new DBOpenHelperCreator(),
                new DaoSessionCreator(),
                DaoSessionClearListener.getInstance());
    }

    /**
     * 获取数据库帮助类对象
     * @return 返回数据库帮助对象
     */
    public DBOpenHelper getOpenHelper(){
        return (DBOpenHelper)getHelper();
    }

    /**
     * 获取数据管理对象
     * @return  数据管理Session对象
     */
    public DaoSession getSession(){
        return (DaoSession) getDaoSession();
    }

}
