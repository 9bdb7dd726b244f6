/*
 * Horizontal scroll row that snaps open to a set offset, or back to zero, based on the finger's
 * horizontal travel, replacing the default drag handling. While attached it listens for the
 * scroll-close broadcast. Opening one row sends that broadcast so other attached rows snap shut,
 * and a flag lets the sending row skip its own copy.
 */
package com.privibex.alarmclock.content.notelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.utils.ContextUtils;
import com.privibex.alarmclock.utils.NoteListUtils;

public class ElasticHorizontalScrollView extends HorizontalScrollView {

    private String TAG = "ElasticHorizontalScrollView";
    /**
     * Scroll offset used when opening; while it is 0, opening does not move the row, until
     * setThreshold is called.
     */
    private int threshold = 0;
    private float startX = 0, endX = 0;
    /**
     * True from a down event until the first move that triggers an open or a close; the move and
     * up branches act on opposite values of it.
     */
    private boolean startOnDown = false;
    /**
     * Cleared by smoothScrollOpen so that, if this row receives its own broadcast, it stays open;
     * the receiver then sets it back to true.
     */
    private boolean canScrollClose = true;


    public ElasticHorizontalScrollView(Context context) {
        this(context, null);
    }



    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(canScrollClose){
                smoothScrollTo(0, 0);
            } else {
                canScrollClose = true;
            }

        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NoteConstants.SCROLL_CLOSE_BROADCAST);
        // Registered on attach and removed on detach, so only rows currently in a window respond.
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).unregisterReceiver(mReceiver);
    }

    public ElasticHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




    public void setThreshold(int threshold) {
        this.threshold = threshold;
        Log.d(TAG, "threshold:" + threshold);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null == ev) {
            return super.onTouchEvent(ev);
        } else {
            return commOnTouchEvent(ev);
        }
    }

    // 重置 Scroller 的位移到 x = 0
    public void reset() {
        scrollTo(0, 0);
    }

    // 平滑滚动出菜单项，即将StartX滚动到menu width的位置
    private void smoothScrollOpen() {
        Log.d(TAG, "smoothScrollOpen");
        canScrollClose = false;
        NoteListUtils.sendScrollCloseBroadcast();
        smoothScrollTo(threshold, 0);
    }

    // 平滑滚动关闭菜单，即将StartX滚动到左边界处
    private void smoothScrollClose() {
        Log.d(TAG, "smoothScrollClose");
        smoothScrollTo(0, 0);
    }

    // 根据横向滑动距离打开或关闭菜单
    private boolean commOnTouchEvent(MotionEvent ev){
        Log.d(TAG, "onTouchEvent getSource:" + ev.getX());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down event reaches HorizontalScrollView; move and up events are handled
                // here and never passed on.
                super.onTouchEvent(ev);
                startX = ev.getX();
                startOnDown = true;
                break;
            case MotionEvent.ACTION_UP:
                // Handles gestures that did not start with a tracked down; for these, a move
                // records startX while it is still zero.
                if(!startOnDown)
                {
                    endX = ev.getX();
                    if (endX - startX > 20) {
                        smoothScrollClose();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    } else if (Math.abs(startX - endX) > 20) {
                        smoothScrollOpen();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if(startOnDown)
                {
                    endX = ev.getX();
                    // Example: a down at x=100 and a move to 160 give 60 > 50, which closes; a
                    // move to 70 instead gives a travel of 30 > 20, which opens. After either,
                    // startOnDown is false, so later moves only record a new startX and the up
                    // event takes the other branch.
                    if (endX - startX > 50) {
                        smoothScrollClose();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    } else if (Math.abs(startX - endX) > 20) {
                        smoothScrollOpen();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    }
                }
                else{
                    if (startX == 0)
                    {
                        startX = ev.getX();
                    }
                }

                break;

        }
        // Always consumes the event, including actions other than down, move and up.
        return true;
    }





}
