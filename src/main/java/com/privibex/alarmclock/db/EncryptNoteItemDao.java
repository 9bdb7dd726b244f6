package com.privibex.alarmclock.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privibex.alarmclock.dbModule.EncryptNoteItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps EncryptNoteItem to table ENCRYPT_NOTE_ITEM, the notes behind the album password; it
 * has the same columns as NOTE_ITEM, kept in a table of its own.
 */
public class EncryptNoteItemDao extends AbstractDao<EncryptNoteItem, Long> {

    public static final String TABLENAME = "ENCRYPT_NOTE_ITEM";

    public static class Properties {
        /**
         * A null id lets SQLite assign the row id on insert, and updateKeyAfterInsert then writes
         * it back.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property TimeStamp = new Property(3, String.class, "timeStamp", false, "TIME_STAMP");
    }

    public EncryptNoteItemDao(DaoConfig config) {
        super(config);
    }

    public EncryptNoteItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME_STAMP holds epoch milliseconds as text, so sorting it in SQL is by string.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"TIME_STAMP\" TEXT);"); // 3: timeStamp
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EncryptNoteItem entity) {
        // Clearing first makes fields skipped as null go in as NULL, not a value from the entity
        // bound before.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind index = Property ordinal + 1.
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(4, timeStamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EncryptNoteItem entity) {
        // Same bindings as the DatabaseStatement overload; both must be changed together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindString(4, timeStamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EncryptNoteItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor.
        EncryptNoteItem entity = new EncryptNoteItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // timeStamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EncryptNoteItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(EncryptNoteItem entity, long rowId) {
        // The row id SQLite assigned on insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EncryptNoteItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EncryptNoteItem entity) {
        // Unlike getKey, a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
