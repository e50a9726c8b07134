/*
 * Factory hook that builds a greenDAO DatabaseOpenHelper for a given Context, so callers choose
 * the helper.
 */
package tv.rr.app.ugc.local;

import android.content.Context;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Description: Use to create DBOpenHelper
 */
public interface IDBOpenHelperCreator {
    DatabaseOpenHelper onCreateDBOpenHelper(Context context);
}
