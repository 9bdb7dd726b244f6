/*
 * Maps album file records to and from the ALBUM_FILE_ITEM table through greenDAO, using fifteen
 * columns. createTable and dropTable manage the schema, the two bindValues overloads copy an
 * entity's fields into a prepared statement, and readKey and the readEntity methods turn a cursor
 * row back into an entity, either new or refilled. Each column keeps one fixed place: a Property's
 * ordinal is its cursor offset and its statement parameter index is that ordinal plus one. Any
 * column added, removed or reordered has to change in the schema, the Properties list, both bind
 * overloads and both read methods together, or values land in the wrong fields.
 */
package com.privibex.alarmclock.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privibex.alarmclock.dbModule.AlbumFileItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlbumFileItemDao extends AbstractDao<AlbumFileItem, Long> {

    public static final String TABLENAME = "ALBUM_FILE_ITEM";

    public static class Properties{
        /**
         * Ordinals 0 to 14 follow the column order of createTable; the third argument is the
         * entity field name and the last is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MPath = new Property(1, String.class, "mPath", false, "M_PATH");
        public final static Property MOldPath = new Property(2, String.class, "mOldPath", false, "M_OLD_PATH");
        public final static Property MBucketName = new Property(3, String.class, "mBucketName", false, "M_BUCKET_NAME");
        public final static Property MMimeType = new Property(4, String.class, "mMimeType", false, "M_MIME_TYPE");
        public final static Property MAddDate = new Property(5, long.class, "mAddDate", false, "M_ADD_DATE");
        public final static Property MLatitude = new Property(6, float.class, "mLatitude", false, "M_LATITUDE");
        public final static Property MLongitude = new Property(7, float.class, "mLongitude", false, "M_LONGITUDE");
        public final static Property MSize = new Property(8, long.class, "mSize", false, "M_SIZE");
        public final static Property MDuration = new Property(9, long.class, "mDuration", false, "M_DURATION");
        public final static Property MThumbPath = new Property(10, String.class, "mThumbPath", false, "M_THUMB_PATH");
        public final static Property MMediaType = new Property(11, int.class, "mMediaType", false, "M_MEDIA_TYPE");
        public final static Property IsChecked = new Property(12, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property IsDisable = new Property(13, boolean.class, "isDisable", false, "IS_DISABLE");
        public final static Property AlbumId = new Property(14, long.class, "albumId", false, "ALBUM_ID");
    }

    public AlbumFileItemDao(DaoConfig config){
        super(config);
    }

    public AlbumFileItemDao(DaoConfig config, DaoSession daoSession){
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists){
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false, SQLite fails if the
        // table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS ": "";
        // Only the id and the five text columns may hold NULL; all other columns are NOT NULL, so
        // every insert must supply them. The bind methods below always bind those columns.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_PATH\" TEXT," + // 1: mPath
                "\"M_OLD_PATH\" TEXT," + // 2: mOldPath
                "\"M_BUCKET_NAME\" TEXT," + // 3: mBucketName
                "\"M_MIME_TYPE\" TEXT," + // 4: mMimeType
                "\"M_ADD_DATE\" INTEGER NOT NULL ," + // 5: mAddDate
                "\"M_LATITUDE\" REAL NOT NULL ," + // 6: mLatitude
                "\"M_LONGITUDE\" REAL NOT NULL ," + // 7: mLongitude
                "\"M_SIZE\" INTEGER NOT NULL ," + // 8: mSize
                "\"M_DURATION\" INTEGER NOT NULL ," + // 9: mDuration
                "\"M_THUMB_PATH\" TEXT," + // 10: mThumbPath
                "\"M_MEDIA_TYPE\" INTEGER NOT NULL ," + // 11: mMediaType
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 12: isChecked
                "\"IS_DISABLE\" INTEGER NOT NULL ," + // 13: isDisable
                "\"ALBUM_ID\" INTEGER NOT NULL );"); // 14: albumId
    }

    public static void dropTable(Database db, boolean ifExists){
        // With ifExists false, SQLite fails if the table is missing; with true, the call does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumFileItem entity){
        // Clearing first makes any parameter skipped below for a null value bind as NULL, instead
        // of keeping a value from the previous entity bound to this reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new row id on insert.
        if (id != null){
            stmt.bindLong(1, id);
        }
        String mPath = entity.getMPath();
        if (mPath != null){
            stmt.bindString(2, mPath);
        }
        String mOldPath = entity.getMOldPath();
        if (mOldPath != null){
            stmt.bindString(3, mOldPath);
        }
        String mBucketName = entity.getMBucketName();
        if (mBucketName != null){
            stmt.bindString(4, mBucketName);
        }
        String mMimeType = entity.getMMimeType();
        if (mMimeType != null){
            stmt.bindString(5, mMimeType);
        }
        // Parameters 6 to 10 are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getMAddDate());
        // Latitude and longitude, declared as floats, are widened to double for their REAL columns
        // and narrowed back by getFloat when read, so they round-trip at float precision.
        stmt.bindDouble(7, entity.getMLatitude());
        stmt.bindDouble(8, entity.getMLongitude());
        stmt.bindLong(9, entity.getMSize());
        stmt.bindLong(10, entity.getMDuration());
        String mThumbPath = entity.getMThumbPath();
        if (mThumbPath != null){
            stmt.bindString(11, mThumbPath);
        }
        // The media type is stored as a plain integer, and readEntity reads it back with getInt.
        stmt.bindLong(12, entity.getMMediaType());
        // Each flag is stored as 1 or 0; for example a checked, enabled item binds 1 at parameter
        // 13 and 0 at parameter 14.
        stmt.bindLong(13, entity.getIsChecked() ? 1 : 0);
        stmt.bindLong(14, entity.getIsDisable() ? 1 : 0);
        // The album id is the fifteenth and last parameter, matching ordinal 14.
        stmt.bindLong(15, entity.getAlbumId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumFileItem entity){
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null){
            stmt.bindLong(1, id);
        }
        String mPath = entity.getMPath();
        if (mPath != null){
            stmt.bindString(2, mPath);
        }
        String mOldPath = entity.getMOldPath();
        if (mOldPath != null){
            stmt.bindString(3, mOldPath);
        }
        String mBucketName = entity.getMBucketName();
        if (mBucketName != null){
            stmt.bindString(4, mBucketName);
        }
        String mMimeType = entity.getMMimeType();
        if (mMimeType != null){
            stmt.bindString(5, mMimeType);
        }
        stmt.bindLong(6, entity.getMAddDate());
        stmt.bindDouble(7, entity.getMLatitude());
        stmt.bindDouble(8, entity.getMLongitude());
        stmt.bindLong(9, entity.getMSize());
        stmt.bindLong(10, entity.getMDuration());
        String mThumbPath = entity.getMThumbPath();
        if (mThumbPath != null){
            stmt.bindString(11, mThumbPath);
        }
        stmt.bindLong(12, entity.getMMediaType());
        stmt.bindLong(13, entity.getIsChecked() ? 1 : 0);
        stmt.bindLong(14, entity.getIsDisable() ? 1 : 0);
        stmt.bindLong(15, entity.getAlbumId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset){
        // offset is the cursor index of this entity's first column, so the key is read at offset
        // and the other columns at offset plus their ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlbumFileItem readEntity(Cursor cursor, int offset){
        // The constructor arguments must follow ordinals 0 to 14. Nullable columns become null
        // when the cursor holds NULL, and NOT NULL columns are read directly.
        AlbumFileItem entity = new AlbumFileItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mPath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset+2), // mOldPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset+3), // mBucketName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset+4), // mMimeType
                cursor.getLong(offset + 5), // mAddDate
                cursor.getFloat(offset + 6), // mLatitude
                cursor.getFloat(offset + 7), // mLongitude
                cursor.getLong(offset + 8), // mSize
                cursor.getLong(offset + 9), // mDuration
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mThumbPath
                cursor.getInt(offset + 11), // mMediaType
                cursor.getShort(offset + 12) != 0, // isChecked
                cursor.getShort(offset + 13) != 0, // isDisable
                cursor.getLong(offset + 14) // albumId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlbumFileItem entity, int offset){
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMOldPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMBucketName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMMimeType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMAddDate(cursor.getLong(offset + 5));
        entity.setMLatitude(cursor.getFloat(offset + 6));
        entity.setMLongitude(cursor.getFloat(offset + 7));
        entity.setMSize(cursor.getLong(offset + 8));
        entity.setMDuration(cursor.getLong(offset + 9));
        entity.setMThumbPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMMediaType(cursor.getInt(offset + 11));
        // A flag reads as true for any non-zero stored value, not only for 1.
        entity.setIsChecked(cursor.getShort(offset + 12) != 0);
        entity.setIsDisable(cursor.getShort(offset + 13) != 0);
        entity.setAlbumId(cursor.getLong(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlbumFileItem entity, long rowId){
        // Writes the row id SQLite assigned on insert back into the entity, so later updates and
        // deletes by key find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlbumFileItem entity){
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumFileItem entity){
        // The entity must not be null here; a non-null id marks an entity that already has a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable(){
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }

}
