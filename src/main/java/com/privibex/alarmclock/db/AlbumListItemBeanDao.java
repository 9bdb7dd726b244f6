/*
 * Converts album rows between entity and SQLite for greenDAO: bindValues writes an entity's four
 * fields into an insert or update statement, readKey and readEntity rebuild it from a cursor, and
 * updateKeyAfterInsert copies the new row id back into the entity. DaoSession creates it with a
 * cloned config. PicNum is the only field bound and read without a null check, as its column is
 * NOT NULL.
 */
package com.privibex.alarmclock.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privibex.alarmclock.dbModule.AlbumListItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AlbumListItemBean to table ALBUM_LIST_ITEM_BEAN; its _id is the albumId that
 * ALBUM_FILE_ITEM rows point at. Column order here, in createTable, the bind indexes and the
 * cursor offsets must all agree.
 */
public class AlbumListItemBeanDao extends AbstractDao<AlbumListItemBean, Long> {

    public static final String TABLENAME = "ALBUM_LIST_ITEM_BEAN";

    public static class Properties {
        /**
         * The primary key; an entity with a null id leaves it unbound on insert, and SQLite
         * assigns the next row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java fields start with a capital letter, so the property names do too.
         */
        public final static Property AlbumName = new Property(1, String.class, "AlbumName", false, "ALBUM_NAME");
        public final static Property PicNum = new Property(2, int.class, "PicNum", false, "PIC_NUM");
        public final static Property AlbumPic = new Property(3, String.class, "AlbumPic", false, "ALBUM_PIC");
    }

    public AlbumListItemBeanDao(DaoConfig config) {
        super(config);
    }

    public AlbumListItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ALBUM_PIC is the path of the cover file; PIC_NUM is NOT NULL like its int field.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALBUM_NAME\" TEXT," + // 1: AlbumName
                "\"PIC_NUM\" INTEGER NOT NULL ," + // 2: PicNum
                "\"ALBUM_PIC\" TEXT);"); // 3: AlbumPic
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumListItemBean entity) {
        // The statement is reused, so clearing first makes a null field go in as NULL instead of a
        // value left from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind index = Property ordinal + 1.
            stmt.bindLong(1, id);
        }
        String AlbumName = entity.getAlbumName();
        if (AlbumName != null) {
            stmt.bindString(2, AlbumName);
        }
        // Always bound, since the int field can't be null and the column rejects NULL.
        stmt.bindLong(3, entity.getPicNum());
        String AlbumPic = entity.getAlbumPic();
        if (AlbumPic != null) {
            stmt.bindString(4, AlbumPic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumListItemBean entity) {
        // The platform statement is wrapped so both overloads share one binding body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlbumListItemBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor.
        AlbumListItemBean entity = new AlbumListItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AlbumName
                cursor.getInt(offset + 2), // PicNum
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // AlbumPic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlbumListItemBean entity, int offset) {
        // Fills an entity already held, the form greenDAO uses when refreshing an object in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getInt gives 0 for a NULL; the NOT NULL column doesn't store one.
        entity.setPicNum(cursor.getInt(offset + 2));
        entity.setAlbumPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlbumListItemBean entity, long rowId) {
        // After insert the entity carries its new id, so a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlbumListItemBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumListItemBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update to rewrite rows of this table in place.
        return true;
    }
}
