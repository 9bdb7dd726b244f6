package com.privibex.alarmclock.db;

import com.privibex.alarmclock.dbModule.EncryptNoteItem;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps EncryptNoteItem to table ENCRYPT_NOTE_ITEM, the notes behind the album password; it
 * has the same columns as NOTE_ITEM, kept in a table of its own.
 */
public class EncryptNoteItemDao extends NoteTableDao<EncryptNoteItem> {

    /**
     * Only this name and newEntity set this DAO apart, so its rows go to ENCRYPT_NOTE_ITEM and
     * never to NOTE_ITEM.
     */
    public static final String TABLENAME = "ENCRYPT_NOTE_ITEM";

    /** greenDAO reads each DAO's own Properties class; the columns are NOTE_ITEM's. */
    public static class Properties {
        /**
         * These are the same Property objects as NoteItemDao's, so the ordinals agree with
         * NoteTableDao's binds and offsets.
         */
        public final static Property Id = NoteItemDao.Properties.Id;
        public final static Property Title = NoteItemDao.Properties.Title;
        public final static Property Content = NoteItemDao.Properties.Content;
        public final static Property TimeStamp = NoteItemDao.Properties.TimeStamp;
    }

    public EncryptNoteItemDao(DaoConfig config) {
        super(config);
    }

    public EncryptNoteItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createNoteTable(db, TABLENAME, ifNotExists);
    }

    @Override
    protected EncryptNoteItem newEntity() {
        // readEntity fills this object, so loads from this table return EncryptNoteItem and not
        // NoteItem.
        return new EncryptNoteItem();
    }
}
