package com.privibex.alarmclock.dbModule;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

/**
 * An encrypted note holds the same fields as a plain note, in its own table.
 */
@Entity
public class EncryptNoteItem extends NoteItem {

    @Generated
    public EncryptNoteItem(Long id, String title, String content, String timeStamp) {
        super(id, title, content, timeStamp);
    }

    @Generated
    public EncryptNoteItem() {
    }
}
