/*
 * Open helper for the greenDAO database that replaces DevOpenHelper's drop-and-recreate upgrade
 * with a call to MigrationHelper.
 */
package tv.rr.app.ugc.db.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import tv.rr.app.ugc.local.MigrationHelper;

public class DBOpenHelper extends DaoMaster.DevOpenHelper {

    public DBOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs when the stored schema version is older than DaoMaster.SCHEMA_VERSION. All three DAO
     * classes are passed to MigrationHelper, so a newly added DAO must be listed here as well.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        MigrationHelper.migrate(db,DraftBeanDao.class,FileDownBeanDao.class, ProLogDao.class);
    }
}
