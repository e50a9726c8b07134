/*
 * Hands out one shared DBOpenHelper for the database named in DBConstants.
 */
package tv.rr.app.ugc.db.bean;

import android.content.Context;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

import tv.rr.app.ugc.db.DBConstants;
import tv.rr.app.ugc.local.IDBOpenHelperCreator;

public class DBOpenHelperCreator implements IDBOpenHelperCreator {

    public static DBOpenHelper myOpenHelper=null;

    @Override
    public DatabaseOpenHelper onCreateDBOpenHelper(Context context) {
        // The helper is built on the first call, and later calls return it unchanged, ignoring the
        // context they pass.
        if (myOpenHelper == null) {
            myOpenHelper = new DBOpenHelper(context, DBConstants.DB_NAME, null);
        }
        return myOpenHelper;
    }
}
