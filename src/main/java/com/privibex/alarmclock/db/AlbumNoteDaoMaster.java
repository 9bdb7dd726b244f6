package com.privibex.alarmclock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * The app's open helper. A new database gets all tables from the base onCreate; an upgrade keeps
 * the stored rows, adding only the tables that are missing and dropping none.
 */
public class AlbumNoteDaoMaster extends DaoMaster.OpenHelper {

    /**
     * name is the database file that every session opened through this helper uses.
     */
    public AlbumNoteDaoMaster(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs whenever the stored version is below SCHEMA_VERSION. oldVersion and newVersion are not
     * read, so every upgrade does the same thing.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // IF NOT EXISTS leaves the existing tables and their rows as they are. A column added to
        // an existing table is not added here.
        DaoMaster.createAllTables(db, true);
    }
}
