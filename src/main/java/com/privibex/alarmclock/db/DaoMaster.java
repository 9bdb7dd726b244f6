package com.privibex.alarmclock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the database: knows the five DAO classes and hands out sessions. A table added
 * here must also be added to createAllTables and DaoSession.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version stored in the database file; raising it makes the open helper run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists true skips tables already present; false throws on the first one that exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AlarmItemDao.createTable(db, ifNotExists);
        AlbumFileItemDao.createTable(db, ifNotExists);
        AlbumListItemBeanDao.createTable(db, ifNotExists);
        EncryptNoteItemDao.createTable(db, ifNotExists);
        NoteItemDao.createTable(db, ifNotExists);
    }

    /**
     * Wraps the platform database in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, which DaoSession looks up by
        // class. A DAO left out here makes that lookup return null.
        registerDaoClass(AlarmItemDao.class);
        registerDaoClass(AlbumFileItemDao.class);
        registerDaoClass(AlbumListItemBeanDao.class);
        registerDaoClass(EncryptNoteItemDao.class);
        registerDaoClass(NoteItemDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: loading the same id twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database at SCHEMA_VERSION and creates all tables in a new one; subclasses decide
     * what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, because a new database has no tables yet.
            createAllTables(db, false);
        }
    }
}
