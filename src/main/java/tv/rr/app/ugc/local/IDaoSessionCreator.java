/*
 * Factory hook that turns an open SQLiteDatabase into a greenDAO session that the caller chooses.
 */
package tv.rr.app.ugc.local;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Description: Use to create DaoSession
 */
public interface IDaoSessionCreator {
    AbstractDaoSession onCreateDaoSession(SQLiteDatabase db);
}
