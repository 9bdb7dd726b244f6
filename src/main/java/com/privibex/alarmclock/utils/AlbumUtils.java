/*
 * Keeps one static flag, false until set, that callers read and write to decide whether the album
 * activity may close.
 */
package com.privibex.alarmclock.utils;

public class AlbumUtils {
    private static boolean canCloseAlbumActivity = false;
    public static boolean isCanCloseAlbumActivity() {
        return canCloseAlbumActivity;
    }
    public static void setCanCloseAlbumActivity(boolean canCloseAlbumActivity) {
        AlbumUtils.canCloseAlbumActivity = canCloseAlbumActivity;
    }
}
