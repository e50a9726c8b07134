/*
 * Maps ProLog objects to the PRO_LOG SQLite table for greenDAO. The static methods create or drop
 * the table, bindValues writes an entity's three fields into insert and update statements, and
 * readKey and readEntity rebuild data from a cursor. Column positions are fixed by Properties: 0
 * is the key, 1 the send-failure text and 2 the behaviour blob. Binding indexes are those
 * positions plus one. After an insert the generated row id is written back into the entity, so
 * hasKey reports true for it from then on.
 */
package tv.rr.app.ugc.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "PRO_LOG".
*/
public class ProLogDao extends AbstractDao<ProLog, Long> {

    public static final String TABLENAME = "PRO_LOG";

    /**
     * Properties of entity ProLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that cursor offsets use, and the true flag
         * marks this column as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SendFail = new Property(1, String.class, "sendFail", false, "SEND_FAIL");
        public final static Property UserBehaviorProto = new Property(2, byte[].class, "userBehaviorProto", false, "USER_BEHAVIOR_PROTO");
    }


    public ProLogDao(DaoConfig config) {
        super(config);
    }
    
    public ProLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PRO_LOG" (...), so
        // running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEND_FAIL\" TEXT," + // 1: sendFail
                "\"USER_BEHAVIOR_PROTO\" BLOB);"); // 2: userBehaviorProto
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProLog entity) {
        // greenDAO reuses statements, so values left over from the previous entity are cleared
        // first. Any field that is not bound below is then written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so on insert SQLite's INTEGER PRIMARY KEY
        // AUTOINCREMENT assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sendFail = entity.getSendFail();
        if (sendFail != null) {
            stmt.bindString(2, sendFail);
        }
 
        byte[] userBehaviorProto = entity.getUserBehaviorProto();
        if (userBehaviorProto != null) {
            stmt.bindBlob(3, userBehaviorProto);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw Android SQLiteStatement path;
     * both overloads must follow the same column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProLog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sendFail = entity.getSendFail();
        if (sendFail != null) {
            stmt.bindString(2, sendFail);
        }
 
        byte[] userBehaviorProto = entity.getUserBehaviorProto();
        if (userBehaviorProto != null) {
            stmt.bindBlob(3, userBehaviorProto);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row slice that starts at offset. A NULL key
        // gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProLog readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so NULL columns come back as null fields rather
        // than as a default value.
        ProLog entity = new ProLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendFail
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2) // userBehaviorProto
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProLog entity, int offset) {
        // Refills an existing entity in place with the same column mapping. Every field is
        // overwritten, including those that are NULL in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendFail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserBehaviorProto(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProLog entity, long rowId) {
        // Writes the id generated by the insert back into the entity. For example, the first row
        // inserted into an empty table gets rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProLog entity) {
        // Expects a non-null entity. A key is present only once an id has been set, for example
        // after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows have a primary key, so stored entities may be updated as well as inserted.
        return true;
    }
    
}
