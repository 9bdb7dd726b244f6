/*
 * Alarm list screen that is also the way into the album: the time picked in the add popup is
 * checked against the stored album password. Alarms are loaded from the database into alarmItems.
 * They are shown through AlarmListAdapter inside a SlipReAdapter, whose swipe action deletes an
 * item. Each change to alarmItems is followed by refreshAlarmItems. With no password stored, the
 * first non-empty time picked becomes the password. After that, a matching time opens
 * AlbumListActivity and any other time is saved as a new enabled alarm.
 */
package com.privibex.alarmclock.content.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.albumlist.AlbumListActivity;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandledFragment;
import com.privibex.alarmclock.content.notelist.SlipReAdapter;
import com.privibex.alarmclock.content.privacy.PrivacyActivity;
import com.privibex.alarmclock.dbModule.AlarmItem;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.NoteListUtils;
import com.privibex.alarmclock.utils.SPUtils;
import com.privibex.alarmclock.view.ChangeDatePopwindow2;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockFragment extends BackHandledFragment {
    private String TAG = "AlarmClockFragment";
    /**
     * Handed by reference to AlarmListAdapter, so adds and removes here show up there after
     * notifyDataSetChanged.
     */
    private List<AlarmItem> alarmItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private ConstraintLayout addAlarmBtn;
    private AlarmListAdapter alarmListAdapter;
    private SlipReAdapter slipReAdapter;
    private ConstraintLayout alarmClockContainer;
    private TextView noAlarmText;
    private TextView noPwdText;
    /**
     * Sum of dy in pixels since the current drag began; it grows only while needCalcMov is true.
     */
    private int currentYMov = 0;
    /**
     * True from drag start until the list goes idle. Fling movement after the finger lifts still
     * counts, but scrolls not started by a drag do not.
     */
    private boolean needCalcMov = false;

    /**
     * Redraws the whole list and toggles the hints. While no password is stored it also shows the
     * privacy dialog, so each call in that state (view creation, deleting an alarm) opens the
     * dialog again.
     */
    private void refreshAlarmItems() {
        slipReAdapter.notifyDataSetChanged();
        Log.d(TAG, "alarmItems size :" + alarmItems.size());
        if (alarmItems.size() == 0) noAlarmText.setVisibility(View.VISIBLE);
        else noAlarmText.setVisibility(View.GONE);

        // An empty stored value means no password has been set yet.
        if (SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD).equals("")) {
            noPwdText.setVisibility(View.VISIBLE);
            // 弹出隐私提示
            CustomDialog.show(getContext(), R.layout.privacy_dialog_layout, new CustomDialog.BindView() {


                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView privacyLinkText = v.findViewById(R.id.privacy_link);
                    privacyLinkText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转到隐私界面
                            Intent alarmIntent = new Intent(getContext(), PrivacyActivity.class);
                            // getContext is null once the fragment is detached; in that case the
                            // click does nothing.
                            if (getContext() != null) {
                                getContext().startActivity(alarmIntent);
                            }
                        }
                    });
                    Button notAgreeBtn = v.findViewById(R.id.botton_not_agree);
                    notAgreeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //退出
                            if (getActivity() != null) {
                                // Declining closes the hosting activity.
                                getActivity().finish();
                            }
                        }
                    });
                    Button agreeBtn = v.findViewById(R.id.botton_agree);
                    // Agreeing only dismisses the dialog and stores nothing, so the dialog returns
                    // on the next refresh while no password exists.
                    agreeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //隐藏对话框
                            dialog.doDismiss();
                        }
                    });

                }
            });
        } else {
            noPwdText.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_clock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noAlarmText = view.findViewById(R.id.no_alarm_text);
        noPwdText = view.findViewById(R.id.no_pwd_text);
        //未设置密码提示显示
        if (SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD).equals("")) {
            noPwdText.setVisibility(View.VISIBLE);
        } else {
            noPwdText.setVisibility(View.GONE);
        }

        alarmClockContainer = view.findViewById(R.id.alarm_fragment_container);
        // Replaces the field's initial list with the database result. This must happen before the
        // adapter is built, since the adapter keeps this reference.
        alarmItems = GreenDaoUtils.loadAllAlarmItem();
        alarmListAdapter = new AlarmListAdapter(alarmItems);
        //侧滑布局
        slipReAdapter = new SlipReAdapter.Builder()
                //设置适配器
                .setAdapter(alarmListAdapter)
                //设置侧滑事件
                .setISlipClickAction(new SlipReAdapter.ISlipClickAction() {
                    @Override
                    public void onAction(int position) {
                        Log.d(TAG, "Remove item action");
                        // Deletes from the database and then removes the item at the same position
                        // in the list before refreshing. position indexes alarmItems directly.
                        GreenDaoUtils.deleteAlarmItem(alarmItems.get(position));
                        alarmItems.remove(position);
                        refreshAlarmItems();
                    }
                })
                //侧滑模式
                .setMode(0)
                //侧滑删除布局
                .setSlipViewId(R.layout.item_remove)
                .build();
        recyclerView = view.findViewById(R.id.alarm_recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(slipReAdapter);
        // setOnScrollListener replaces any earlier listener rather than adding one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new drag resets the running total.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    currentYMov = 0;
                    needCalcMov = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    needCalcMov = false;
                    Log.i(TAG, "currentYMov:" + currentYMov);
                    // Example: a drag of 150 px followed by a fling adding 80 px totals 230, which
                    // is over 200, so a close broadcast is sent; 150 alone would not send it.
                    if (Math.abs(currentYMov) > 200) {
                        //通知列表主动收起
                        NoteListUtils.sendScrollCloseBroadcast();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive scrolling down and negative scrolling up, so opposite movements
                // within one drag cancel out; the absolute value is taken only at idle.
                if (needCalcMov) currentYMov += dy;
            }
        });

        addAlarmBtn = view.findViewById(R.id.layout_add);
        addAlarmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知列表主动收起
                NoteListUtils.sendScrollCloseBroadcast();
                // A new popup is created on every tap.
                ChangeDatePopwindow2 popwindow = new ChangeDatePopwindow2(getContext());
                popwindow.showAtLocation(alarmClockContainer, Gravity.BOTTOM, 0, 0);//显示窗口
                //选定时间后：未设密码则设为密码，与密码相同则进入相册，否则新增闹钟
                popwindow.setBirthdayListener(new ChangeDatePopwindow2.OnBirthListener() {
                    @Override
                    public void onClick(String hour, String mins) {
                        // The password is simply the two strings joined: if hour is "7" and mins
                        // is "30", settime is "730".
                        String settime = hour + mins;
                        if (SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD).equals("")) {
                            // The time is rejected only when both parts are empty.
                            if ("".equals(settime)) {
                                TipDialog.show(getContext(), getString(R.string.dialog_contain_tips_pls_input_pwd), 0, 1);
                            } else {
                                // The first picked time becomes the password, and no alarm is
                                // created for it.
                                SPUtils.getInstance().put(NoteConstants.ALBUM_PWD, settime);
                                TipDialog.show(getContext(), getString(R.string.dialog_contain_pwd_set_success), 0, 2);
                                refreshAlarmItems();
                            }
                        } else {
                            // A time equal to the password opens the album instead of adding an
                            // alarm, so an alarm at exactly that time cannot be created through
                            // this popup.
                            if (SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD).equals(settime)) {
                                if (getContext() != null)
                                    getContext().startActivity(new Intent(getContext(), AlbumListActivity.class));
                            } else {
                                AlarmItem item = new AlarmItem();
                                item.setHour(hour);
                                item.setMins(mins);
                                //默认开启
                                item.setAlarmSwitch(true);
                                // Saved to the database and appended to the in-memory list, which
                                // is then shown without reloading from the database.
                                GreenDaoUtils.insertAlarmItem(item);
                                alarmItems.add(item);
                                Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                                //刷新列表
                                refreshAlarmItems();
                            }
                        }
                    }
                });
            }
        });

        // First refresh, once every view field is set; with no password stored it opens the
        // privacy dialog.
        refreshAlarmItems();
    }

}
