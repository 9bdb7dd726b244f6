/*
 * Static wrapper around the ad SDK. init creates the TTAdNative and reads the screen width once;
 * loadBannerAd and loadVideoAd then send asynchronous requests whose callbacks fill static fields.
 * All state is static and shared by every caller, so init must come first, and both load methods
 * return early otherwise. A banner is rendered on load, placed in the given ConstraintLayout only
 * after rendering succeeds, and cleared on error or when a dislike reason is picked. A loaded
 * video is held until showFullVideoAd plays it once and drops it.
 */
package com.privibex.alarmclock.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.utils.DensityUtils;

import java.util.List;

public class AdHelper {

    /**
     * Set by each loadBannerAd call and used as the host for the dislike dialog, so it refers to
     * the activity of the most recent banner request.
     */
    private static Activity mActivity;
    /**
     * Context from the first init call; later init calls are ignored.
     */
    private static Context mContext;
    /**
     * Latest banner ad; replaced on each successful load.
     */
    private static TTNativeExpressAd mTTBannerAd;
    private static TTAdNative mTTAdNative;
    /**
     * Loaded video waiting to be shown; null before the first load and after showFullVideoAd.
     */
    private static TTFullScreenVideoAd mttFullVideoAd;
    private static boolean isInit = false;
    private static String TAG = "AdHelper";
    /**
     * Reset to false by each loadVideoAd and set to true once the SDK reports the video cached.
     */
    private static Boolean hasCachedAd = false;
    private static int SCREEN_WIDTH;

    public static TTAdNative getmTTAdNative() {
        return mTTAdNative;
    }

    /**
     * isInit is set only after initTTSDKConfig returns, so if that throws, a later call runs the
     * setup again.
     */
    public static void init(Context context) {
        if (!isInit) {
            mContext = context;
            initTTSDKConfig();
            isInit = true;
        }
    }

    /**
     * Screen width in pixels is read once here; every banner request asks for it in dp.
     */
    private static void initTTSDKConfig() {
        Log.i(TAG, "initTTSDKConfig");
        //使用SDK的AdNative提供广告请求能力，需要先创建TTAdNative对象。
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        //按需申请权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        //计算出屏幕参数,方便布局
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        SCREEN_WIDTH = outSize.x;
    }

    /**
     * Clears layoutBanner, then requests one banner at the full screen width and 70 high. The
     * result arrives later on the listener, so the container stays empty until rendering succeeds.
     */
    public static void loadBannerAd(String codeId, ConstraintLayout layoutBanner, Activity activity) {
        if (!isInit) {
            Log.i(TAG, "loadBannerAd don`t init");
            return;
        }
        Log.i(TAG, "loadBannerAd");
        mActivity = activity;
        //加载bannerAd前最好先清空之前的广告
        layoutBanner.removeAllViews();
        //设置Banner广告参数
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                //支持deeplink
                .setSupportDeepLink(true)
                //一次返回一条广告数据
                .setAdCount(1)

                //期望模板广告view的size
                .setExpressViewAcceptedSize(DensityUtils.px2dip(SCREEN_WIDTH), 70)
                .build();
        //请求广告，调用Banner广告异步请求接口，在NativeExpressAdListener中处理广告回调
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed request empties the container again, which also covers views added
                // after the earlier removeAllViews.
                layoutBanner.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the container empty and keeps the previous
                // mTTBannerAd.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.i(TAG, "loadBannerAd onNativeExpressAdLoad");
                // Only the first ad is used, matching setAdCount(1).
                mTTBannerAd = ads.get(0);
                // bindAdListener must run before render(), because the view reaches the container
                // only through onRenderSuccess.
                bindAdListener(mTTBannerAd, layoutBanner);
                mTTBannerAd.render();
            }
        });
    }

    /**
     * banner绑定广告listener
     */
    private static void bindAdListener(TTNativeExpressAd ad, ConstraintLayout containerBanner) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "render fail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG, "render suc");
                //返回view的宽高 单位 dp
                //渲染成功后添加到容器中

                containerBanner.removeAllViews();
                // The container is cleared first, so repeated renders leave exactly one banner
                // view.
                containerBanner.addView(view);
            }
        });
        //设置dislike弹窗
        bindDislike(ad, containerBanner);
    }

    /**
     * 设置广告的不喜欢
     */
    private static void bindDislike(TTNativeExpressAd ad, ConstraintLayout containerBanner) {
        // Uses mActivity from the latest loadBannerAd call as the dialog host.
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing a dislike reason removes the banner; cancelling or refusing keeps it.
                containerBanner.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * Each call clears the cached flag and starts a new request. An ad that was loaded but not
     * shown stays in mttFullVideoAd until onFullScreenVideoAdLoad replaces it.
     */
    public static void loadVideoAd() {
        if (!isInit) {
            Log.i(TAG, "loadVideoAd don`t init");
            return;
        }
        Log.i(TAG, "loadVideoAd");
        hasCachedAd = false;
        //设置视频广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(NoteConstants.ALBUM_LIST_VIDEO_CODEID)
                .setExpressViewAcceptedSize(500, 500)
                //支持deeplink
                .setSupportDeepLink(true)

                .setOrientation(TTAdConstant.VERTICAL)  //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //请求广告，调用全屏视频异步请求接口，在FullScreenVideoAdListener中处理广告回调
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged; mttFullVideoAd keeps its previous value.
                Log.e(TAG, "loadVideoAd Callback --> " + "onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.i(TAG, "loadVideoAd Callback --> " + "onFullScreenVideoAdLoad");
                // showFullVideoAd can play it from here on, since it checks only for null and not
                // hasCachedAd.
                mttFullVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i(TAG, "loadVideoAd Callback --> " + "onFullScreenVideoCached");
                hasCachedAd = true;
            }
        });
    }

    /**
     * Plays the held video at most once. The reference is cleared after the show call, so a second
     * call does nothing until loadVideoAd delivers a new ad.
     */
    public static void showFullVideoAd(Activity activity) {
        Log.i(TAG, "showFullVideoAd");
        if (null != mttFullVideoAd) {
            mttFullVideoAd.showFullScreenVideoAd(activity);
            mttFullVideoAd = null;
        }
    }
}
