/*
 * Gives static, lock-guarded access to one greenDAO session over the app's database, with a
 * separate lock for each entity group: alarms, notes, encrypted notes, album lists and album
 * files. Each data method takes its group's lock, opens the database through getInstance on first
 * use, then hands the work to the shared DaoSession. Note and encrypted-note writes then post a
 * local broadcast so list screens can reload, while alarm and album writes post none. Album-list
 * deletes and refreshes also read or delete album file rows, so they take the file lock while
 * holding the list lock.
 */
package com.privibex.alarmclock.utils;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.db.AlbumFileItemDao;
import com.privibex.alarmclock.db.AlbumListItemBeanDao;
import com.privibex.alarmclock.db.AlbumNoteDaoMaster;
import com.privibex.alarmclock.db.DaoMaster;
import com.privibex.alarmclock.db.DaoSession;
import com.privibex.alarmclock.dbModule.AlarmItem;
import com.privibex.alarmclock.dbModule.AlbumFileItem;
import com.privibex.alarmclock.dbModule.AlbumListItemBean;
import com.privibex.alarmclock.dbModule.EncryptNoteItem;
import com.privibex.alarmclock.dbModule.NoteItem;

import java.io.File;
import java.util.List;

public class GreenDaoUtils {
    private static DaoMaster daoMaster;
    /**
     * Points to the session built by the latest getInstance call. Each data method uses whatever
     * session this field holds when it runs.
     */
    private static DaoSession daoSession;
    private static AlbumNoteDaoMaster devOpenHelper;
    private static SQLiteDatabase db;

    /**
     * Created once and never cleared. The data methods use it only as a sign that the database has
     * been opened, and they call getInstance while it is still null.
     */
    private static volatile GreenDaoUtils instance;
    private static String TAG = "GreenDaoUtils";

    /**
     * One lock per entity group lets calls on different groups run at the same time, while calls
     * on the same group run one at a time.
     */
    private static final Object NoteItemLock = new Object();
    private static final Object EncryptNoteItemLock = new Object();
    private static final Object AlbumListItemLock = new Object();
    private static final Object AlbumFileLock = new Object();
    private static final Object AlarmItemLock = new Object();


    public SQLiteDatabase getDb(){
        return db;
    }
    public DaoSession getDaoSession(){
        return daoSession;
    }
    private GreenDaoUtils(){

    }
    /**
     * Each call opens a new helper for notebook-db, a new writable connection and a new session,
     * and replaces the static ones even when the instance already exists. Only the GreenDaoUtils
     * object itself is reused. The context is passed only to the helper.
     */
    public static GreenDaoUtils getInstance(Context context){
        Log.i(TAG,"getInstance");
        // Only the class lock guards this reopen. Callers hold one of the per-entity locks, so two
        // threads using different entity groups can both reach here, and the class lock orders
        // their reopens. The instance is set last, so a caller that sees it also sees the session.
        synchronized (GreenDaoUtils.class) {
            devOpenHelper = new AlbumNoteDaoMaster(context, "notebook-db", null);
            db = devOpenHelper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
            if (instance == null) {
                instance = new GreenDaoUtils();
            }
        }
        return instance;
    }

    /**
     * Alarm Item
     */
    public static List<AlarmItem> loadAllAlarmItem(){
        synchronized (AlarmItemLock) {
            // Lazy open: the first data call in any group opens the database with the note-list
            // context. Later calls skip this step because instance stays set.
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return daoSession.loadAll(AlarmItem.class);
        }
    }

    /**
     * Alarm writes send no broadcast, so nothing here tells an alarm screen to reload.
     */
    public static void insertAlarmItem(AlarmItem alarmItem){
        synchronized (AlarmItemLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.insert(alarmItem);
        }
    }

    /**
     * Deletes and updates find the row by the entity's primary key, so the item passed in must
     * carry its id.
     */
    public static void deleteAlarmItem(AlarmItem alarmItem){
        synchronized (AlarmItemLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.delete(alarmItem);
        }
    }

    public static void updateAlarmItem(AlarmItem alarmItem){
        synchronized (AlarmItemLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.update(alarmItem);
        }
    }

    /**
     * EncryptNoteItem
     */
    public static List<EncryptNoteItem> loadAllEncryptNoteItem(){
        synchronized (EncryptNoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return daoSession.loadAll(EncryptNoteItem.class);
        }
    }

    /**
     * Loads the encrypted note whose primary key equals encryptId and returns null when no row has
     * that key.
     */
    public static EncryptNoteItem loadEncryptNoteItemById(Long encryptId){
        synchronized (EncryptNoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return  daoSession.load(EncryptNoteItem.class,encryptId);
        }

    }

    public static void insertEncryptNoteItem(EncryptNoteItem encryptNoteItem){
        synchronized (EncryptNoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.insert(encryptNoteItem);
            // The broadcast goes out after the write and while the lock is still held, so a
            // receiver that reloads sees the change. If the write throws, nothing is sent.
            sendRefreshEncryptNoteListBroadcast();
        }
    }

    public static void deleteEncryptNoteItem(EncryptNoteItem encryptNoteItem){
        synchronized (EncryptNoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.delete(encryptNoteItem);
            sendRefreshEncryptNoteListBroadcast();
        }
    }

    public static void updateEncryptNoteItem(EncryptNoteItem encryptNoteItem){
        synchronized (EncryptNoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.update(encryptNoteItem);
            sendRefreshEncryptNoteListBroadcast();
        }
    }

    /**
     * NoteItem
     */

    public static List<NoteItem> loadAllNoteItem(){
        synchronized (NoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return daoSession.loadAll(NoteItem.class);
        }
    }

    public static NoteItem loadNoteItemById(Long noteId){
        synchronized (NoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return  daoSession.load(NoteItem.class,noteId);
        }

    }

    public static void insertNoteItem(NoteItem noteItem){
        synchronized (NoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.insert(noteItem);
            // Same pattern as the encrypted notes, but this sends the plain note-list action.
            sendRefreshNoteListBroadcast();
        }
    }

    public static void deleteNoteItem(NoteItem noteItem){
        synchronized (NoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.delete(noteItem);
            sendRefreshNoteListBroadcast();
        }
    }

    public static void updateNoteItem(NoteItem noteItem){
        synchronized (NoteItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.update(noteItem);
            sendRefreshNoteListBroadcast();
        }
    }

    /**
     * AlbumItem
     */
    public static void updateAlbumListItem(AlbumListItemBean albumListItemBean){
        // Writes the bean exactly as given. PicNum and AlbumPic are not recomputed here;
        // updateAlbumList derives them from the file rows.
        synchronized (AlbumListItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.update(albumListItemBean);
        }
    }

    public static void deleteAlbumListItem(AlbumListItemBean albumListItemBean){
        // Removes the album row, then each of its file rows together with the file at that row's
        // stored path. The file lock is taken inside the list lock, once for the query and once
        // for each item, so any code holding the file lock must not then wait for the list lock.
        // Every file row needs a non-null path, because new File throws on null.
        synchronized (AlbumListItemLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.delete(albumListItemBean);
            List<AlbumFileItem>  list = loadAllAlbumFileItems(albumListItemBean.getId());
            // For each row, the disk file is removed first, and only if it exists; then the row
            // itself is deleted.
            if ( list.size() != 0){
                for (AlbumFileItem item : list){
                    File file = new File(item.getMPath());
                    if (file.exists()){
                        file.delete();
                    }
                    deleteAlbumFileItem(item);
                }
            }

        }
    }

    public static void updateAlbumList(Long albumListId){
        // Recomputes the album's cached count and cover from its file rows. PicNum becomes the row
        // count, and AlbumPic becomes the first row's path, or an empty string when there are no
        // rows. For example, three file rows give PicNum 3 with the first row's path as the cover.
        // The method returns without writing when no album has that id.
        synchronized (AlbumListItemLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            // loadAlbumListItemBean takes the list lock again. Java monitors are reentrant, so
            // this nested call does not block.
            AlbumListItemBean albumListItemBean = loadAlbumListItemBean(albumListId);
            if (albumListItemBean == null)
                return;
            List<AlbumFileItem> albumFiles = loadAllAlbumFileItems(albumListId);
            albumListItemBean.setPicNum(albumFiles.size());
            if (albumFiles.size() > 0){
                // The query sets no order, so "first" means the first row SQLite returns, not a
                // chosen sort.
                albumListItemBean.setAlbumPic(albumFiles.get(0).getMPath());
            }else {
                albumListItemBean.setAlbumPic("");
            }
            daoSession.update(albumListItemBean);
        }
    }

    public static AlbumListItemBean loadAlbumListItemBean(Long albumId){
        // Queries by Id equality rather than by key load. Id is the primary key, so the list holds
        // at most one bean, and null is returned when the list is empty.
        synchronized (AlbumListItemLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            List<AlbumListItemBean> list = daoSession.queryBuilder(AlbumListItemBean.class).where(AlbumListItemBeanDao.Properties.Id.eq(albumId)).list();
            if (list.size() > 0)
                return list.get(0);
            return null;
        }

    }

    public static List<AlbumListItemBean> loadAllAlbumListItemBean(){
        synchronized (AlbumListItemLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return daoSession.loadAll(AlbumListItemBean.class);
        }
    }

    public static void insertAlbumListItemBean(AlbumListItemBean albumListItemBean){
        // The bean is stored with PicNum and AlbumPic as the caller set them. In this class they
        // change afterwards only through updateAlbumList or updateAlbumListItem.
        synchronized (AlbumListItemLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.insert(albumListItemBean);
        }
    }
    /**
     * AlbumFileItem
     */
    public static void insertAlbumFileItem(AlbumFileItem albumFileItem){
        // The item's albumId ties it to an album. loadAllAlbumFileItems and the album count see
        // only rows whose albumId matches.
        synchronized (AlbumFileLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }

            daoSession.insert(albumFileItem);
        }
    }
    public static void deleteAlbumFileItem(AlbumFileItem albumFileItem){
        synchronized (AlbumFileLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.delete(albumFileItem);
        }
    }
    public static List<AlbumFileItem> loadAllAlbumFileItems(Long albumListId){
        // Returns every file row whose albumId equals albumListId, in no set order, or an empty
        // list when none match.
        synchronized (AlbumFileLock) {
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return daoSession.queryBuilder(AlbumFileItem.class).where(AlbumFileItemDao.Properties.AlbumId.eq(albumListId)).list();
        }
    }
    public static void refreshAlbum(Long albumListId){
        synchronized (AlbumFileLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            daoSession.queryBuilder(AlbumFileItem.class).where(AlbumFileItemDao.Properties.AlbumId.eq(albumListId)).list();
        }
    }
    public static List<AlbumFileItem> loadAlbumFileItemByPath(String path, Long albumListId){
        // The two where calls are joined with AND, so only rows with both this path and this album
        // match. Nothing here keeps a path unique within an album, so the list can hold more than
        // one row.
        synchronized (AlbumFileLock){
            if (instance == null) {
                GreenDaoUtils.getInstance(ContextUtils.getNotelistContext());
            }
            return daoSession.queryBuilder(AlbumFileItem.class)
                    .where(AlbumFileItemDao.Properties.MPath.eq(path))
                    .where(AlbumFileItemDao.Properties.AlbumId.eq(albumListId)).list();
        }
    }

    private static void sendRefreshNoteListBroadcast(){
        // Local broadcasts stay inside this process. LocalBroadcastManager hands the intent to
        // registered receivers on the main thread after this call returns.
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext())
                .sendBroadcast(new Intent(NoteConstants.REFRESH_NOTELIST_BROADCAST));
    }
    private static void sendRefreshEncryptNoteListBroadcast(){
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext())
                .sendBroadcast(new Intent(NoteConstants.REFRESH_ENCRYPT_NOTELIST_BROADCAST));
    }
}
