package com.privibex.alarmclock.bean;

/**
 * One row of a note list: the stored note's id, its title and its formatted time.
 */
public class NoteItemBean {
    /**
     * The stored row's Long key; it is kept boxed and never unboxed here.
     */
    private Long id;
    private String noteTitle;
    private String noteTime;

    /**
     * There are no setters, so a changed note needs a new bean.
     */
    public NoteItemBean(Long id, String noteTitle, String noteTime) {
        this.id = id;
        this.noteTitle = noteTitle;
        this.noteTime = noteTime;
    }

    public Long getId() {
        return id;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public String getNoteTime() {
        return noteTime;
    }
}
