package com.privibex.alarmclock.utils;

import android.content.Context;

/**
 * Process-wide contexts: the application context, set by Application, and the note list context,
 * set by NoteBookActivity, through which GreenDaoUtils opens the database.
 */
public class ContextUtils {
    /**
     * Both fields stay null until their setters run, and the getters then return null, so nothing
     * may read them before startup has set them.
     */
    private static Context applicationContext;
    private static Context notelistContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getNotelistContext() {
        return notelistContext;
    }

    public static void setNotelistContext(Context context) {
        notelistContext = context;
    }
}
