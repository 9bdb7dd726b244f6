package com.privibex.alarmclock.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privibex.alarmclock.constant.NoteConstants;

/**
 * Initialises the ad SDK once per process and hands out its manager.
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so an init that throws leaves it false and the next
     * call tries again.
     */
    private static boolean sInit = false;

    /**
     * Application.onCreate calls init first, so the manager is ready for AdHelper.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Calls after the first do nothing, so only the first caller's context reaches TTAdSdk.init.
     */
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(NoteConstants.AD_APP_ID)
                    .appName(NoteConstants.AD_APP_NAME)
                    .build());
            sInit = true;
        }
    }
}
