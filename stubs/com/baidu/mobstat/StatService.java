// Stand-in for the statistics SDK's StatService: sends nothing anywhere,
// keeps onEvent's events in EVENTS and in the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final String TAG = "StatService";
    public static final List<String> EVENTS = new ArrayList<>();

    /**
     * Does nothing here, while the real SDK turns on its debug logging.
     */
    public static void setDebugOn(boolean on) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setStartType(boolean start) {
    }

    public static void autoTrace(Context context) {
    }

    public static void setAppChannel(Context context, String channel, boolean save) {
        Log.i(TAG, "channel " + channel);
    }

    public static void start(Context context) {
        Log.i(TAG, "start");
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        Log.i(TAG, eventId + ":" + label + " x" + acc);
        EVENTS.add(eventId + ":" + label);
    }
}
