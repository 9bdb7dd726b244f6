/*
 * Checks DateUtils.timeStamp2Date on null, empty, "null" and real stamps, and that
 * AlbumNoteDaoMaster.onUpgrade from version 1 to 2 keeps the alarm rows and recreates a dropped
 * NOTE_ITEM table.
 */
package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.privibex.alarmclock.db.AlbumNoteDaoMaster;
import com.privibex.alarmclock.dbModule.AlarmItem;
import com.privibex.alarmclock.dbModule.NoteItem;
import com.privibex.alarmclock.utils.DateUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;

/**
 * The rules that several jobs rest on: note times and the stored data across an upgrade.
 */
public class RulesTest extends AppTest {

    @Test
    public void noteTimesFormatOrStayEmpty() {
        // Each of these gives an empty string, with a null pattern as well as a real one.
        assertEquals("", DateUtils.timeStamp2Date(null, null));
        assertEquals("", DateUtils.timeStamp2Date("", "yyyy"));
        assertEquals("", DateUtils.timeStamp2Date("null", null));
        // Noon on the first day, so every time zone still shows that day.
        assertEquals("1970-01-01", DateUtils.timeStamp2Date("43200000", "yyyy-MM-dd"));
        assertEquals(19, DateUtils.timeStamp2Date("43200000", null).length());
    }

    @Test
    public void upgradeKeepsRowsAndAddsMissingTables() {
        launch();
        AlarmItem alarm = new AlarmItem();
        alarm.setHour("06");
        alarm.setMins("30");
        GreenDaoUtils.insertAlarmItem(alarm);
        // NOTE_ITEM is dropped by raw SQL on the same database that GreenDaoUtils uses, so that
        // the upgrade faces a missing table.
        SQLiteDatabase db = GreenDaoUtils.getInstance(app).getDb();
        db.execSQL("DROP TABLE NOTE_ITEM");

        // Runs the upgrade directly on that database, wrapped as a greenDAO StandardDatabase.
        new AlbumNoteDaoMaster(app, "notebook-db", null).onUpgrade(new StandardDatabase(db), 1, 2);

        GreenDaoUtils.getInstance(app);
        assertEquals("30", GreenDaoUtils.loadAllAlarmItem().get(0).getMins());
        // This insert and the count only work if the upgrade created NOTE_ITEM again.
        GreenDaoUtils.insertNoteItem(new NoteItem());
        assertEquals(1, GreenDaoUtils.loadAllNoteItem().size());
    }
}
