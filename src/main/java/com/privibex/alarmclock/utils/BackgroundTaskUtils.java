/*
 * Runs posted tasks one at a time, in posting order, on one background thread started when the
 * class loads, and offers a main-thread handler and a main-thread check.
 */
package com.privibex.alarmclock.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundTaskUtils {
    public static final HandlerThread WORKER_THREAD = new HandlerThread("BackgroundTaskUtils");
    private static final Looper LOOPER;
    private static final Handler WORKER;
    private static final Handler MAIN_HANDLER;

    static {
        WORKER_THREAD.start();
        // getLooper waits until the started thread has its looper and returns null only if that
        // thread is not alive, in which case tasks run on the main thread.
        LOOPER = WORKER_THREAD.getLooper() != null ? WORKER_THREAD.getLooper() : Looper.getMainLooper();
        WORKER = new Handler(LOOPER);
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainHandler(){
        return MAIN_HANDLER;
    }

    public static void post(Runnable runnable){
        WORKER.post(runnable);
    }

    public static void postDelayed(Runnable runnable,long delayMillis){
        WORKER.postDelayed(runnable,delayMillis);
    }

    public static boolean isMainThread(){
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
