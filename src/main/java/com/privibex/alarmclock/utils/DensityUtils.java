package com.privibex.alarmclock.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    /**
     * Densty conversion: dp -> pixel
     */
    public static int dip2px(float dpValue) {
        Context context = ContextUtils.getApplicationContext();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; at density 2.75, 10dp gives 27.5
        // + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Densty conversion: pixel -> dp
     */
    public static int px2dip(float pxValue) {
        Context context = ContextUtils.getApplicationContext();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp the same way; at density 2.0, 15px gives 7.5 + 0.5 = 8dp.
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Gets the height of the current device screen (in pixels)
     */
    public static final float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * Gets the width of the current device screen (in pixels)
     */
    public static final float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * SP size is converted to PX size
     */
    public static int sp2px(Context context, float sp) {
        // This truncates with no rounding, unlike dip2px and px2dip.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
