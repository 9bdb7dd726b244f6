/*
 * Logs, then sends one local broadcast with no extras, so receivers registered in this process for
 * the scroll-close action can react.
 */
package com.privibex.alarmclock.utils;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privibex.alarmclock.constant.NoteConstants;

public class NoteListUtils {
	private static String TAG = "NoteListUtils";

	public static void sendScrollCloseBroadcast() {
		Log.d(TAG, "sendScrollCloseBroadcast");
		LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext())
				.sendBroadcast(new Intent(NoteConstants.SCROLL_CLOSE_BROADCAST));
	}

}
