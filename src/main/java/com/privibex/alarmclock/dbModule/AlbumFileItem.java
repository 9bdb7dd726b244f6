package com.privibex.alarmclock.dbModule;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AlbumFileItem {

    @Id
    private Long id;
    private String mPath;
    private String mOldPath;
    private String mBucketName;
    private String mMimeType;
    private long mAddDate;
    private float mLatitude;
    private float mLongitude;
    private long mSize;
    private long mDuration;
    private String mThumbPath;
    private int mMediaType;
    private boolean isChecked;
    private boolean isDisable;
    private long albumId;

    @Generated(hash = 1650229768)
    public AlbumFileItem(Long id, String mPath, String mOldPath,
            String mBucketName, String mMimeType, long mAddDate, float mLatitude,
            float mLongitude, long mSize, long mDuration, String mThumbPath,
            int mMediaType, boolean isChecked, boolean isDisable, long albumId) {
        this.id = id;
        this.mPath = mPath;
        this.mOldPath = mOldPath;
        this.mBucketName = mBucketName;
        this.mMimeType = mMimeType;
        this.mAddDate = mAddDate;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mSize = mSize;
        this.mDuration = mDuration;
        this.mThumbPath = mThumbPath;
        this.mMediaType = mMediaType;
        this.isChecked = isChecked;
        this.isDisable = isDisable;
        this.albumId = albumId;
    }

    @Generated(hash = 580326211)
    public AlbumFileItem() {
    }


    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getMPath() {
        return this.mPath;
    }
    public void setMPath(String mPath) {
        this.mPath = mPath;
    }
    public String getMBucketName() {
        return this.mBucketName;
    }
    public void setMBucketName(String mBucketName) {
        this.mBucketName = mBucketName;
    }
    public String getMMimeType() {
        return this.mMimeType;
    }
    public void setMMimeType(String mMimeType) {
        this.mMimeType = mMimeType;
    }
    public long getMAddDate() {
        return this.mAddDate;
    }
    public void setMAddDate(long mAddDate) {
        this.mAddDate = mAddDate;
    }
    public float getMLatitude() {
        return this.mLatitude;
    }
    public void setMLatitude(float mLatitude) {
        this.mLatitude = mLatitude;
    }
    public float getMLongitude() {
        return this.mLongitude;
    }
    public void setMLongitude(float mLongitude) {
        this.mLongitude = mLongitude;
    }
    public long getMSize() {
        return this.mSize;
    }
    public void setMSize(long mSize) {
        this.mSize = mSize;
    }
    public long getMDuration() {
        return this.mDuration;
    }
    public void setMDuration(long mDuration) {
        this.mDuration = mDuration;
    }
    public String getMThumbPath() {
        return this.mThumbPath;
    }
    public void setMThumbPath(String mThumbPath) {
        this.mThumbPath = mThumbPath;
    }
    public int getMMediaType() {
        return this.mMediaType;
    }
    public void setMMediaType(int mMediaType) {
        this.mMediaType = mMediaType;
    }
    public boolean getIsChecked() {
        return this.isChecked;
    }
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
    public boolean getIsDisable() {
        return this.isDisable;
    }
    public void setIsDisable(boolean isDisable) {
        this.isDisable = isDisable;
    }
    public String getMOldPath() {
        return this.mOldPath;
    }
    public void setMOldPath(String mOldPath) {
        this.mOldPath = mOldPath;
    }
    public long getAlbumId() {
        return this.albumId;
    }
    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }
}
