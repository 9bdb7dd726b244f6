/*
 * Maps alarm records to and from the ALARM_ITEM table through greenDAO: createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity into a prepared statement, and
 * readKey and the readEntity methods build or refill an entity from a cursor row. Each column has
 * a fixed place: a Property's ordinal is its cursor offset and its statement parameter index is
 * that ordinal plus one. The schema, the Properties list and every bind and read method must
 * therefore change together.
 */
package com.privibex.alarmclock.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privibex.alarmclock.dbModule.AlarmItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlarmItemDao extends AbstractDao<AlarmItem,Long> {

    public static final String TABLENAME="ALARM_ITEM";

    /**
     * Ordinals 0 to 3 must follow the column order in createTable; the third argument is the
     * entity field name and the last is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true,
                "_id");

        public final static Property Hour = new Property(1, String.class, "hour", false,
                "HOUR");
        public final static Property Mins = new Property(2, String.class, "mins", false,
                "MINS");
        public final static Property AlarmSwitch = new Property(3, boolean.class, "alarmSwitch", false,
                "ALARM_SWITCH");
    }


    public AlarmItemDao(DaoConfig config) {
        super(config);
    }

    public AlarmItemDao(DaoConfig config,DaoSession daoSession){
        super(config,daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists){
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false, SQLite fails if the
        // table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS ":"";
        db.execSQL("CREATE TABLE "+constraint +"\""+TABLENAME+"\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0:id
                    "\"HOUR\" TEXT," + // 1: hour
                    "\"MINS\" TEXT," + // 2: mins
                    "\"ALARM_SWITCH\" INTEGER NOT NULL );"); //3: alarm switch
    }

    public static void dropTable(Database db, boolean ifExists){
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS ":"") + "\""+TABLENAME +"\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmItem entity){
        // Clearing first makes any parameter skipped below for a null value bind as NULL, instead
        // of keeping a value from the previous entity bound to this reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new row id on insert.
        if (id != null){
            stmt.bindLong(1,id);
        }

        String hour = entity.getHour();
        if (hour != null){
            stmt.bindString(2,hour);
        }

        String mins = entity.getMins();
        if (mins != null){
            stmt.bindString(3,mins);
        }
        // The switch is stored as 1 or 0 in a NOT NULL column; for example id null, hour "07",
        // mins "30" and switch on bind NULL, "07", "30" and 1.
        stmt.bindLong(4, entity.getAlarmSwitch() ? 1L : 0L);

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmItem entity){
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null){
            stmt.bindLong(1,id);
        }

        String hour = entity.getHour();
        if (hour != null){
            stmt.bindString(2,hour);
        }

        String mins = entity.getMins();
        if (mins != null){
            stmt.bindString(3,mins);
        }
        stmt.bindLong(4, entity.getAlarmSwitch() ? 1L : 0L);

    }

    @Override
    public Long readKey(Cursor cursor,int offset){
        // offset is the cursor index of this entity's first column, so every column is read at
        // offset plus its ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmItem readEntity(Cursor cursor,int offset){
        // Null text columns become null fields, and the switch is true for any non-zero stored
        // value.
        AlarmItem entity = new AlarmItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor,AlarmItem entity, int offset){
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset +0));
        entity.setHour(cursor.isNull(offset + 1) ?  null : cursor.getString(offset + 1));
        entity.setMins(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlarmSwitch(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmItem entity,long rowId){
        // Writes the row id SQLite assigned on insert back into the entity, so later updates and
        // deletes by key find that row.
        entity.setId(rowId);

        return rowId;
    }

    @Override
    public Long getKey(AlarmItem entity){
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmItem entity){
        // The entity must not be null here; a non-null id marks an entity that already has a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable(){
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }
}
