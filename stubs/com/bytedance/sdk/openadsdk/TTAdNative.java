// Stand-in for the ad SDK's ad loader: no network; each request is served
// at once with one blank ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Calls back with one blank ad before returning, where the SDK loads over the network and
     * calls back later; onError is never called.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // A blank view of the accepted size (dp).
        View view = new View(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.width * density),
                (int) (slot.height * density)));
        TTNativeExpressAd ad = new TTNativeExpressAd(view, slot.width, slot.height);
        listener.onNativeExpressAdLoad(Collections.singletonList(ad));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }
}
