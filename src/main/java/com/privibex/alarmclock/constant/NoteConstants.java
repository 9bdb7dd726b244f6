/*
 * Shared static values: ad app and slot ids, the preference key for the album password, broadcast
 * names for refreshing the note, encrypted note and alarm lists and for closing scrolled views, an
 * alias flag name, and a folder path under external storage.
 */
package com.privibex.alarmclock.constant;

import android.os.Environment;

public class NoteConstants {
    public static String AD_APP_ID = "YOUR_AD_APP_ID";
    public static String AD_APP_NAME = "伪装加密相册与笔记";
    public static String ALBUM_LIST_BANNER_CODEID = "YOUR_ALBUM_LIST_BANNER_CODE_ID";
    public static String ALBUM_BANNER_CODEID = "YOUR_ALBUM_BANNER_CODE_ID";
    public static String NOTE_BANNER_CODEID = "YOUR_NOTE_BANNER_CODE_ID";
    public static String ALBUM_LIST_VIDEO_CODEID = "YOUR_ALBUM_LIST_VIDEO_CODE_ID";
    public static String ALBUM_PWD = "albumPwd";
    public static String REFRESH_NOTELIST_BROADCAST = "refreshNoteList";
    public static String REFRESH_ENCRYPT_NOTELIST_BROADCAST = "refreshEncryptNoteList";
    public static String REFRESH_ALARMLIST_BROADCAST = "refreshAlarmList";
    public static String SCROLL_CLOSE_BROADCAST = "closeScrollView";
    public static String SHOW_ALIAS = "showAlias";
    /**
     * Computed once when the class is first loaded, from the external storage root at that moment.
     */
    public static String RES_SAVED_PATH = Environment.getExternalStorageDirectory().getPath() + "/AlarmClockAlbum";
}
