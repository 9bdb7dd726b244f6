package com.privibex.alarmclock.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privibex.alarmclock.dbModule.NoteItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps a note entity to a table of the note columns: NoteItemDao and EncryptNoteItemDao differ
 * only in their table and entity class. Column order in each DAO's Properties, in createNoteTable,
 * the bind indexes and the cursor offsets must all agree.
 */
public abstract class NoteTableDao<T extends NoteItem> extends AbstractDao<T, Long> {

    public NoteTableDao(DaoConfig config) {
        super(config);
    }

    public NoteTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * tableName is pasted into the SQL inside quotes, so only the DAOs' own TABLENAME constants
     * are passed.
     */
    static void createNoteTable(Database db, String tableName, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME_STAMP holds epoch milliseconds as text, so sorting it in SQL is by string.
        db.execSQL("CREATE TABLE " + constraint + "\"" + tableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"TIME_STAMP\" TEXT);"); // 3: timeStamp
    }

    /** A new empty entity of the class this DAO maps. */
    protected abstract T newEntity();

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first makes fields skipped as null go in as NULL, not a value from the entity
        // bound before.
        stmt.clearBindings();
        // A set id inserts or updates that exact row, while a null one leaves the choice to
        // SQLite.
        Long id = entity.getId();
        if (id != null) {
            // Bind index = Property ordinal + 1.
            stmt.bindLong(1, id);
        }
        // Every note column is nullable, so a null field stays NULL after clearBindings.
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
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor.
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        // Each column is read with a null check, so a NULL comes back as null and not as an empty
        // string or 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        // The row id SQLite assigned on insert becomes the entity's id.
        entity.setId(rowId);
        // The returned id is the key under which the identity scope keeps the entity.
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(T entity) {
        // Unlike getKey, a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Note entities have a key, so they can be updated and refreshed by id.
        return true;
    }
}
