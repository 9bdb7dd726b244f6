package com.privibex.alarmclock.dbModule;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AlbumListItemBean {
    @Id
    private Long id;

    private String AlbumName;
    private int PicNum;
    private String AlbumPic;

    @Generated(hash = 329476271)
    public AlbumListItemBean(Long id, String AlbumName, int PicNum,
            String AlbumPic) {
        this.id = id;
        this.AlbumName = AlbumName;
        this.PicNum = PicNum;
        this.AlbumPic = AlbumPic;
    }

    @Generated(hash = 602649767)
    public AlbumListItemBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getAlbumName() {
        return this.AlbumName;
    }
    public void setAlbumName(String AlbumName) {
        this.AlbumName = AlbumName;
    }
    public int getPicNum() {
        return this.PicNum;
    }
    public void setPicNum(int PicNum) {
        this.PicNum = PicNum;
    }
    public String getAlbumPic() {
        return this.AlbumPic;
    }
    public void setAlbumPic(String AlbumPic) {
        this.AlbumPic = AlbumPic;
    }
}
