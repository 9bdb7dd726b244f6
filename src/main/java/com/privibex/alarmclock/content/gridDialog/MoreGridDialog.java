/*
 * Title-less dialog listing text-only menu cells. Their taps switch which of two launcher activity
 * components is enabled, open the privacy screen, set a numeric password through a time picker
 * popup, or collect feedback text. The constructor builds the grid from string resource ids.
 * bindEvent stores the activity that getString and the component switch both read, so it must run
 * before any tap. The container passed to the constructor anchors the password popup. Every tap
 * closes the dialog after its action, including taps on positions beyond the four that are
 * handled.
 */
package com.privibex.alarmclock.content.gridDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mobstat.StatService;
import com.privibex.alarmclock.R;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.privacy.PrivacyActivity;
import com.privibex.alarmclock.utils.SPUtils;
import com.privibex.alarmclock.view.ChangeDatePopwindow2;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreGridDialog extends Dialog {


    private GridView gridView;
    /**
     * String resource ids shown as captions; their order must match the position switch in
     * bindEvent: 0 alias toggle, 1 privacy, 2 password, 3 feedback.
     */
    private List<Integer> gridItem;
    /**
     * Null until bindEvent runs; getString and setAliasActivityVisible both dereference it.
     */
    private Activity mActivity;



    /**
     * Anchor view for the password popup and the source of the context for its result tips.
     */
    private ConstraintLayout mAlbumListContainer;
    private void initGrid()
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Integer item : gridItem ) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title",getContext().getString(item));
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(),
                list,
                R.layout.dialog_more_gird_item,
                new String[]{"title"},
                new int[]{R.id.item_text});
        gridView = findViewById(R.id.grid_view_in_dialog);
        gridView.setAdapter(simpleAdapter);
    }


    public MoreGridDialog(@NonNull Context context, List<Integer> gridItem, ConstraintLayout constraintLayout) {
        super(context);
        this.gridItem = gridItem;
        this.mAlbumListContainer = constraintLayout;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_more_grid);
        setCanceledOnTouchOutside(true); //应用可以点击屏幕弹出窗口以外部分关闭
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.getWindow().setAttributes(lp);
        lp.dimAmount = 0.1f;

        initGrid();
    }

    /**
     * Enables exactly one of the two activity components and disables the other. DONT_KILL_APP
     * keeps the running process alive through the change. The choice is then recorded under
     * SHOW_ALIAS as "true" or as an empty string.
     */
    private void setAliasActivityVisible(boolean isVisible)
    {
        PackageManager pm = mActivity.getPackageManager();//PackageManager 对象管理手机上所有的资源
        if (isVisible){
            //Activity 组件显示
            pm.setComponentEnabledSetting(new ComponentName(mActivity, "com.privibex.alarmclock.NoteBookActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(mActivity, "com.privibex.alarmclock.NoteBookAliasActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
            // This stored "true" is what bindEvent compares against the empty string to decide the
            // direction of the next toggle.
            SPUtils.getInstance().put(NoteConstants.SHOW_ALIAS,"true");
        } else {
            //Activity 组件不显示
            pm.setComponentEnabledSetting(new ComponentName(mActivity, "com.privibex.alarmclock.NoteBookActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(mActivity, "com.privibex.alarmclock.NoteBookAliasActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);
            SPUtils.getInstance().put(NoteConstants.SHOW_ALIAS,"");
        }
    }

    public void bindEvent(Activity activity)
    {
        mActivity = activity;
        super.setOwnerActivity(activity);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position)
                {
                    case 0:
                        // An empty SHOW_ALIAS makes this tap pass true; any other value, such as
                        // "true", passes false, so repeated taps alternate between the two
                        // components.
                        if( SPUtils.getInstance().getString(NoteConstants.SHOW_ALIAS).equals("")) {
                            setAliasActivityVisible(true);
                        }else{
                            setAliasActivityVisible(false);
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(mActivity, PrivacyActivity.class);
                        mActivity.startActivity(intent);
                        break;
                    case 2:
                        askForPassword();
                        break;
                    case 3:
                        InputDialog.show(mActivity,
                                getString(R.string.dialog_feedback),
                                getString(R.string.dialog_feedback_contain),
                                new InputDialogOkButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, String inputText) {
                                        // Whitespace-only input counts as empty: a tip is shown
                                        // and dialog.dismiss is not called.
                                        if ("".equals(inputText.trim())){
                                            TipDialog.show(mActivity,getString(R.string.dialog_input_is_null), 0, 1);
                                        }else{
                                            TipDialog.show(mActivity,getString(R.string.dialog_feedback_success), 0, 2);
                                            // Sends the trimmed text as the label of a "feedback"
                                            // event with a count of 1.
                                            StatService.onEvent(getContext(), "feedback", inputText.trim(), 1);
                                            dialog.dismiss();
                                        }

                                    }
                                })
                                ;
                        break;


                }
                // Runs for every position, so the grid dialog closes even though the input dialog
                // or popup it opened may still be showing.
                closeDialog();
            }
        });
    }

    /**
     * Shows the time picker popup at the bottom of mAlbumListContainer and saves the picked hour
     * and minute strings, concatenated, as the password. For hour "07" and mins "30" the stored
     * value is "0730". Only an empty result, which happens when both strings are empty, is refused
     * with a tip.
     */
    private void askForPassword() {
        ChangeDatePopwindow2 popwindow = new ChangeDatePopwindow2(getContext());
        popwindow.showAtLocation(mAlbumListContainer, Gravity.BOTTOM, 0, 0);
        popwindow.setBirthdayListener(new ChangeDatePopwindow2.OnBirthListener() {
            @Override
            public void onClick(String hour, String mins) {
                String pwd = hour + mins;

                        if ("".equals(pwd)){
                            TipDialog.show(mAlbumListContainer.getContext(), getString(R.string.dialog_contain_tips_pls_input_pwd), 0, 1);
                        } else {
                            SPUtils.getInstance().put(NoteConstants.ALBUM_PWD,pwd);
                            TipDialog.show(mAlbumListContainer.getContext(),getString(R.string.dialog_contain_pwd_set_success), 0, 2);
                        }
                    }
        });
    }

    /**
     * Resolves the string through the stored activity rather than the dialog context, so bindEvent
     * must have run first.
     */
    private String getString(int resId) {
        return mActivity.getString(resId);
    }

    private void closeDialog(){
        this.dismiss();
    }


}
