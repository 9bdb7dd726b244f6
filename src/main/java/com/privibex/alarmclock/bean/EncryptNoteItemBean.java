package com.privibex.alarmclock.bean;

/**
 * One row of the encrypted note list; it holds the same fields as a plain note's row.
 */
public class EncryptNoteItemBean extends NoteItemBean {

    /**
     * Adds no state of its own; id, title and time live in NoteItemBean.
     */
    public EncryptNoteItemBean(Long id, String noteTitle, String noteTime) {
        super(id, noteTitle, noteTime);
    }
}
