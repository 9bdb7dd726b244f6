/*
 * Supplies NoteTableDao with the NOTE_ITEM table name, NoteItem as the class it builds, and the
 * Property list whose ordinals 0 to 3 match the columns createNoteTable writes; EncryptNoteItemDao
 * reuses these same Property objects.
 */
package com.privibex.alarmclock.db;

import com.privibex.alarmclock.dbModule.NoteItem;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NoteItem to table NOTE_ITEM, the notes of the notebook front.
 */
public class NoteItemDao extends NoteTableDao<NoteItem> {

    public static final String TABLENAME = "NOTE_ITEM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property TimeStamp = new Property(3, String.class, "timeStamp", false, "TIME_STAMP");
    }

    public NoteItemDao(DaoConfig config) {
        super(config);
    }

    public NoteItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createNoteTable(db, TABLENAME, ifNotExists);
    }

    /**
     * NoteTableDao's readEntity calls this for an empty NoteItem, then fills its four fields from
     * the cursor.
     */
    @Override
    protected NoteItem newEntity() {
        return new NoteItem();
    }
}
