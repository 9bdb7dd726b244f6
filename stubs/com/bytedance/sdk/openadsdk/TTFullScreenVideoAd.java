// Stand-in for the ad SDK's full-screen video ad: plays nothing, counts the shows in shownCount.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {

    public static int shownCount;

    public void showFullScreenVideoAd(Activity activity) {
        shownCount++;
        Log.i("TTFullScreenVideoAd", "shown " + shownCount);
    }
}
