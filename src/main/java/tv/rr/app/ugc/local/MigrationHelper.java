/*
 * Schema upgrade that keeps the rows. For each DAO: the old table (if there is one) is renamed to
 * a temporary table, the DAO's table is created in its new form, the columns both forms share are
 * copied back (a new column gets 0 when its field is a primitive, NULL otherwise), and the
 * temporary table is dropped. All of it runs in one transaction.
 */
package tv.rr.app.ugc.local;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库升级时迁移数据
 */
public class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        db.beginTransaction();
        try {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                migrateTable(db, daoClass);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "migrate", e);
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    private static void migrateTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) throws Exception {
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String tableName = daoConfig.tablename;
        String tempTableName = tableName + TEMP_SUFFIX;

        //旧表改名为临时表
        List<String> oldColumns = getColumns(db, tableName);
        boolean hasOldTable = !oldColumns.isEmpty();
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
        if (hasOldTable) {
            db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tempTableName + "\"");
        }

        //按新结构建表
        Method createTable = daoClass.getMethod("createTable", Database.class, boolean.class);
        createTable.invoke(null, db, true);

        //恢复两边都有的列
        if (hasOldTable) {
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Property property : daoConfig.properties) {
                String column = "\"" + property.columnName + "\"";
                columns.add(column);
                if (oldColumns.contains(property.columnName)) {
                    values.add(column);
                } else if (property.type.isPrimitive()) {
                    values.add("0");
                } else {
                    values.add("NULL");
                }
            }
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + tempTableName + "\"");
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }
}
