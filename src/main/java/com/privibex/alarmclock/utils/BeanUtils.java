/*
 * Copies media fields field by field between the picker's AlbumFile and the stored AlbumFileItem,
 * in both directions. Neither direction copies id, old path or album id, so a round trip loses
 * those three values.
 */
package com.privibex.alarmclock.utils;

import com.privibex.alarmclock.dbModule.AlbumFileItem;
import com.yanzhenjie.album.AlbumFile;

public class BeanUtils {

    public static AlbumFileItem albumFileToDaoBean(AlbumFile albumFile){
        // The new item has a null id and albumId 0. The album queries match rows on albumId, so
        // the caller sets albumId before insert or those queries will not find the row under the
        // intended album.
        AlbumFileItem albumFileItem = new AlbumFileItem();
        albumFileItem.setIsChecked(albumFile.isChecked());
        albumFileItem.setIsDisable(albumFile.isDisable());
        albumFileItem.setMAddDate(albumFile.getAddDate());
        albumFileItem.setMBucketName(albumFile.getBucketName());
        albumFileItem.setMDuration(albumFile.getDuration());
        albumFileItem.setMLatitude(albumFile.getLatitude());
        albumFileItem.setMLongitude(albumFile.getLongitude());
        albumFileItem.setMMediaType(albumFile.getMediaType());
        albumFileItem.setMMimeType(albumFile.getMimeType());
        albumFileItem.setMPath(albumFile.getPath());
        albumFileItem.setMSize(albumFile.getSize());
        albumFileItem.setMThumbPath(albumFile.getThumbPath());
        return  albumFileItem;
    }

    public static AlbumFile daoItemToAlbumFile(AlbumFileItem albumFileItem){
        // Builds a fresh AlbumFile from the stored row. The checked and disabled flags are
        // restored along with the media fields, so the stored selection state comes back too.
        AlbumFile albumFile = new AlbumFile();
        albumFile.setMediaType(albumFileItem.getMMediaType());
        albumFile.setPath(albumFileItem.getMPath());
        albumFile.setAddDate(albumFileItem.getMAddDate());
        albumFile.setBucketName(albumFileItem.getMBucketName());
        albumFile.setChecked(albumFileItem.getIsChecked());
        albumFile.setDisable(albumFileItem.getIsDisable());
        albumFile.setDuration(albumFileItem.getMDuration());
        albumFile.setLatitude(albumFileItem.getMLatitude());
        albumFile.setLongitude(albumFileItem.getMLongitude());
        albumFile.setMimeType(albumFileItem.getMMimeType());
        albumFile.setSize(albumFileItem.getMSize());
        albumFile.setThumbPath(albumFileItem.getMThumbPath());
        return  albumFile;
    }
}
