/*
 * Launcher activity that hosts one fragment in notebook_layout: the notebook list when started
 * through the NoteBookAliasActivity component, the alarm clock screen otherwise. It first sets
 * dark status-bar icons, the dialog style, the shared notelist context and the database helper.
 * After committing the fragment it initialises the ad helper, preloads a full-screen video ad and
 * starts analytics. Back presses are offered to the fragments first through BackHandlerHelper.
 */
package com.privibex.alarmclock;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mobstat.StatService;
import com.privibex.alarmclock.ad.AdHelper;
import com.privibex.alarmclock.content.alarm.AlarmClockFragment;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandlerHelper;
import com.privibex.alarmclock.content.notelist.NoteBookListFragment;
import com.privibex.alarmclock.utils.ContextUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.kongzue.dialog.v2.DialogSettings;

public class NoteBookActivity extends AppCompatActivity {
    private String TAG = "NoteBookActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook);
        //状态栏使用深色图标
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility sets the whole flag field, so this replaces any other system UI
        // flags on the decor view.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //修改弹窗风格
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 0;
        //全局Context上下文
        ContextUtils.setNotelistContext(this);
        //操作数据库类初始化
        GreenDaoUtils.getInstance(this);
        //加载闹钟页面
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Started through the launcher alias, it shows the notebook front instead.
        boolean isAlias = getIntent().getComponent() != null
                && getIntent().getComponent().getClassName().endsWith(".NoteBookAliasActivity");
        fragmentTransaction.replace(R.id.notebook_layout,
                isAlias ? new NoteBookListFragment() : new AlarmClockFragment()).commit();

        //穿山甲广告
        AdHelper.init(this);
        // loadVideoAd does nothing unless init has run, so this order matters.
        AdHelper.loadVideoAd();

        //百度统计
        // 设置渠道
        StatService.setAppChannel(this, "HUAWEI Market", true);
        // 启动统计
        StatService.start(this);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // handleBackPress returns true when a fragment consumed the press; only otherwise does the
        // activity's default back handling run.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

}
