/*
 * Maps FileDownBean objects to and from the FILE_DOWN_BEAN table for greenDAO. Properties,
 * createTable, both bindValues methods and both readEntity methods share one order of 13 columns,
 * so a schema change must touch each of them. The key is the primitive long resourceId, declared
 * INTEGER PRIMARY KEY. It is always bound, and after an insert updateKeyAfterInsert copies the
 * SQLite row id back into the entity.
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
 * DAO for table "FILE_DOWN_BEAN".
*/
public class FileDownBeanDao extends AbstractDao<FileDownBean, Long> {

    public static final String TABLENAME = "FILE_DOWN_BEAN";

    /**
     * Properties of entity FileDownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A column declared INTEGER PRIMARY KEY is SQLite's alias for the row id, so the
         * resourceId written becomes the row's id.
         */
        public final static Property ResourceId = new Property(0, long.class, "resourceId", true, "RESOURCE_ID");
        /**
         * taskId, isunzip and duration are primitives, so like the key they are NOT NULL columns
         * that are always bound.
         */
        public final static Property TaskId = new Property(1, int.class, "taskId", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Isunzip = new Property(5, int.class, "isunzip", false, "ISUNZIP");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property AuthorName = new Property(9, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Size = new Property(11, String.class, "size", false, "SIZE");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
    }


    public FileDownBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FileDownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DOWN_BEAN\" (" + //
                "\"RESOURCE_ID\" INTEGER PRIMARY KEY NOT NULL," + // 0: resourceId
                "\"TASK_ID\" INTEGER NOT NULL," + // 1: taskId
                "\"NAME\" TEXT," + // 2: name
                "\"URL\" TEXT," + // 3: url
                "\"PATH\" TEXT," + // 4: path
                "\"ISUNZIP\" INTEGER NOT NULL," + // 5: isunzip
                "\"TYPE\" TEXT," + // 6: type
                "\"DURATION\" INTEGER NOT NULL," + // 7: duration
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"AUTHOR_NAME\" TEXT," + // 9: authorName
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"SIZE\" TEXT," + // 11: size
                "\"TITLE\" TEXT);"); // 12: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_DOWN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileDownBean entity) {
        // Clearing matters because null text fields skip their bind. Without it a reused statement
        // would keep the previous entity's strings.
        stmt.clearBindings();
        // The key is bound as a plain long on every write because it cannot be null.
        stmt.bindLong(1, entity.getResourceId());
        stmt.bindLong(2, entity.getTaskId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        // isunzip is an int flag stored as an INTEGER.
        stmt.bindLong(6, entity.getIsunzip());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        // duration is a primitive long, so it is always bound.
        stmt.bindLong(8, entity.getDuration());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(10, authorName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(12, size);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileDownBean entity) {
        // Same binding as the DatabaseStatement version, for a plain SQLiteStatement. Both must
        // keep the same positions.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getResourceId());
        stmt.bindLong(2, entity.getTaskId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        stmt.bindLong(6, entity.getIsunzip());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        stmt.bindLong(8, entity.getDuration());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(10, authorName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(12, size);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read with no isNull check because the column is NOT NULL. The value is boxed
        // into a Long.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public FileDownBean readEntity(Cursor cursor, int offset) {
        // Primitive columns are read directly, while nullable text columns map SQL NULL to null.
        // The arguments follow the column order.
        FileDownBean entity = new FileDownBean( //
            cursor.getLong(offset + 0), // resourceId
            cursor.getInt(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.getInt(offset + 5), // isunzip
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.getLong(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // authorName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // size
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileDownBean entity, int offset) {
        // Refreshes an existing instance in place from the row at offset, overwriting every field
        // including the key.
        entity.setResourceId(cursor.getLong(offset + 0));
        entity.setTaskId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsunzip(cursor.getInt(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthorName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSize(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FileDownBean entity, long rowId) {
        // Because RESOURCE_ID is the row id alias, the rowId from the insert is this row's
        // resourceId. Writing it back keeps the entity and the identity cache on the same key; an
        // entity inserted with resourceId 42 gets 42 back.
        entity.setResourceId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileDownBean entity) {
        if(entity != null) {
            // Autoboxes the primitive id. A null entity gives a null key.
            return entity.getResourceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileDownBean entity) {
        // Every call throws, so key presence cannot be queried through this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this entity.
        return true;
    }
    
}
