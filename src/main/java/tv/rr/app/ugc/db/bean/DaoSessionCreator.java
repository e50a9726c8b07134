/*
 * Keeps one DaoSession for the whole process and lets DaoSessionClearListener clear its identity
 * caches. The first onCreateDaoSession call builds the session and registers a listener; later
 * calls return the cached session.
 */
package tv.rr.app.ugc.db.bean;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.greendao.AbstractDaoSession;

import tv.rr.app.ugc.local.ClearListener;
import tv.rr.app.ugc.local.DaoSessionClearListener;
import tv.rr.app.ugc.local.IDaoSessionCreator;

public class DaoSessionCreator implements IDaoSessionCreator {

    private static AbstractDaoSession daoSession=null;
    private static String TAG = "DaoSessionCreator";

    /**
     * Calls clear by reflection because the static field is typed as AbstractDaoSession.
     * getDeclaredMethod finds DaoSession.clear, and every failure is only logged.
     */
    private void onClear(AbstractDaoSession daoSession){
        try {
            Method method = daoSession.getClass().getDeclaredMethod("clear");
            method.invoke(daoSession);
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"TestDaoSessionCreator onClear");
        } catch (InvocationTargetException e) {
            Log.e(TAG,"TestDaoSessionCreator onClear");
        } catch (IllegalAccessException e) {
            Log.e(TAG,"TestDaoSessionCreator onClear");
        } catch (Exception e) {
            Log.e(TAG,"TestDaoSessionCreator onClear");
        }
    }

    @Override
    public AbstractDaoSession onCreateDaoSession(SQLiteDatabase sqLiteDatabase) {
        // Later calls ignore their database argument and return the first session, so the clear
        // listener is registered only once.
        if (daoSession == null) {
            daoSession = new DaoMaster(sqLiteDatabase).newSession();
            DaoSessionClearListener.getInstance().setClearListener(new ClearListener() {
                @Override
                public void onClear() {
                    DaoSessionCreator.this.onClear(daoSession);
                }
            });
        }
        return daoSession;
    }
}
