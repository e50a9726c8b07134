/*
 * Maps DraftBean objects to and from the DRAFT_BEAN table for greenDAO. Properties, createTable,
 * both bindValues methods and both readEntity methods share one order of 16 columns, so adding or
 * moving a field means changing all of them together. The primary key is the string draftId
 * supplied by the caller rather than a generated row id, which is why updateKeyAfterInsert simply
 * returns it.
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
 * DAO for table "DRAFT_BEAN".
*/
public class DraftBeanDao extends AbstractDao<DraftBean, String> {

    public static final String TABLENAME = "DRAFT_BEAN";

    /**
     * Properties of entity DraftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property index equals the cursor offset used in readEntity and is one less than the
         * bind position, because statement parameters start at 1. For example Type has index 7, is
         * bound at 8 and read at offset + 7.
         */
        public final static Property DraftId = new Property(0, String.class, "draftId", true, "DRAFT_ID");
        public final static Property ThumbPath = new Property(1, String.class, "thumbPath", false, "THUMB_PATH");
        public final static Property ThemeId = new Property(2, String.class, "themeId", false, "THEME_ID");
        public final static Property ProfilePath = new Property(3, String.class, "profilePath", false, "PROFILE_PATH");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Tags = new Property(6, String.class, "tags", false, "TAGS");
        /**
         * Type and SaveDate are primitives, so they map to NOT NULL INTEGER columns and are always
         * bound. Every other column is nullable TEXT.
         */
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property MediaInfos = new Property(8, String.class, "mediaInfos", false, "MEDIA_INFOS");
        public final static Property VideoParam = new Property(9, String.class, "videoParam", false, "VIDEO_PARAM");
        public final static Property DraftJson = new Property(10, String.class, "draftJson", false, "DRAFT_JSON");
        public final static Property SaveDate = new Property(11, long.class, "saveDate", false, "SAVE_DATE");
        public final static Property Date = new Property(12, String.class, "date", false, "DATE");
        public final static Property ThemeTitle = new Property(13, String.class, "themeTitle", false, "THEME_TITLE");
        public final static Property TemplateId = new Property(14, String.class, "templateId", false, "TEMPLATE_ID");
        public final static Property TemplateName = new Property(15, String.class, "templateName", false, "TEMPLATE_NAME");
    }


    public DraftBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_BEAN\" (" + //
                "\"DRAFT_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: draftId
                "\"THUMB_PATH\" TEXT," + // 1: thumbPath
                "\"THEME_ID\" TEXT," + // 2: themeId
                "\"PROFILE_PATH\" TEXT," + // 3: profilePath
                "\"TIME\" TEXT," + // 4: time
                "\"NAME\" TEXT," + // 5: name
                "\"TAGS\" TEXT," + // 6: tags
                "\"TYPE\" INTEGER NOT NULL," + // 7: type
                "\"MEDIA_INFOS\" TEXT," + // 8: mediaInfos
                "\"VIDEO_PARAM\" TEXT," + // 9: videoParam
                "\"DRAFT_JSON\" TEXT," + // 10: draftJson
                "\"SAVE_DATE\" INTEGER NOT NULL," + // 11: saveDate
                "\"DATE\" TEXT," + // 12: date
                "\"THEME_TITLE\" TEXT," + // 13: themeTitle
                "\"TEMPLATE_ID\" TEXT," + // 14: templateId
                "\"TEMPLATE_NAME\" TEXT);"); // 15: templateName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftBean entity) {
        // The statement is reused from entity to entity, and a null field skips its bind. Clearing
        // first makes those fields insert as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String draftId = entity.getDraftId();
        if (draftId != null) {
            // DRAFT_ID is declared NOT NULL. A draft with a null id leaves this parameter unbound,
            // and the write then violates that constraint.
            stmt.bindString(1, draftId);
        }
 
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(2, thumbPath);
        }
 
        String themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindString(3, themeId);
        }
 
        String profilePath = entity.getProfilePath();
        if (profilePath != null) {
            stmt.bindString(4, profilePath);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
        // The int type is bound as a long with no null check because a primitive always has a
        // value.
        stmt.bindLong(8, entity.getType());
 
        String mediaInfos = entity.getMediaInfos();
        if (mediaInfos != null) {
            stmt.bindString(9, mediaInfos);
        }
 
        String videoParam = entity.getVideoParam();
        if (videoParam != null) {
            stmt.bindString(10, videoParam);
        }
 
        String draftJson = entity.getDraftJson();
        if (draftJson != null) {
            stmt.bindString(11, draftJson);
        }
        // saveDate is a primitive long, so it is always bound, unlike the text columns around it.
        stmt.bindLong(12, entity.getSaveDate());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
 
        String themeTitle = entity.getThemeTitle();
        if (themeTitle != null) {
            stmt.bindString(14, themeTitle);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(15, templateId);
        }
 
        String templateName = entity.getTemplateName();
        if (templateName != null) {
            stmt.bindString(16, templateName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftBean entity) {
        // Same binding as the DatabaseStatement version, for a plain SQLiteStatement. Positions
        // and null handling must stay identical in both.
        stmt.clearBindings();
 
        String draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindString(1, draftId);
        }
 
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(2, thumbPath);
        }
 
        String themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindString(3, themeId);
        }
 
        String profilePath = entity.getProfilePath();
        if (profilePath != null) {
            stmt.bindString(4, profilePath);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
        stmt.bindLong(8, entity.getType());
 
        String mediaInfos = entity.getMediaInfos();
        if (mediaInfos != null) {
            stmt.bindString(9, mediaInfos);
        }
 
        String videoParam = entity.getVideoParam();
        if (videoParam != null) {
            stmt.bindString(10, videoParam);
        }
 
        String draftJson = entity.getDraftJson();
        if (draftJson != null) {
            stmt.bindString(11, draftJson);
        }
        stmt.bindLong(12, entity.getSaveDate());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
 
        String themeTitle = entity.getThemeTitle();
        if (themeTitle != null) {
            stmt.bindString(14, themeTitle);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(15, templateId);
        }
 
        String templateName = entity.getTemplateName();
        if (templateName != null) {
            stmt.bindString(16, templateName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a row. A NULL key column is
        // returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DraftBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Text columns check isNull so SQL NULL
        // becomes Java null, while the two primitive columns are read directly.
        DraftBean entity = new DraftBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // draftId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // themeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // profilePath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tags
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mediaInfos
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoParam
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // draftJson
            cursor.getLong(offset + 11), // saveDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // date
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // themeTitle
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // templateId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // templateName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DraftBean entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including the key,
        // from the row at offset.
        entity.setDraftId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setThumbPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThemeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProfilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTags(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setMediaInfos(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoParam(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDraftJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSaveDate(cursor.getLong(offset + 11));
        entity.setDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setThemeTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTemplateId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTemplateName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DraftBean entity, long rowId) {
        // The key comes from the entity itself, so the SQLite row id is ignored.
        return entity.getDraftId();
    }
    
    @Override
    public String getKey(DraftBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getDraftId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DraftBean entity) {
        // An entity counts as keyed only when draftId is set.
        return entity.getDraftId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this entity as well as insert
        // them.
        return true;
    }
    
}
