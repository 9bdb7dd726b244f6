/*
 * Shows the stored albums in a RecyclerView and lets the user create, rename and delete them,
 * toggle an alias activity and switch to the note list. The rows come from AlbumListAdapter,
 * wrapped in AlbumListSlipReAdapter so each row slides open to edit and delete panels that call
 * back into this fragment. Every change goes through GreenDaoUtils and then loadAlbums, which
 * reloads mAlbumItemList, builds a fresh inner adapter over it and hands that adapter to the
 * wrapper. loadAlbums also runs at the end of onViewCreated, in onResume and when back is
 * intercepted. It needs noAlbumText and albumListSlipReAdapter to be assigned first.
 */
package com.privibex.alarmclock.content.albumlist;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.ad.AdHelper;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.encryptNoteList.EncryptNoteBookListFragment;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandledFragment;
import com.privibex.alarmclock.content.gridDialog.GridDialog;
import com.privibex.alarmclock.content.gridDialog.MoreGridDialog;
import com.privibex.alarmclock.content.gridDialog.RefreshCallback;
import com.privibex.alarmclock.dbModule.AlbumListItemBean;
import com.privibex.alarmclock.utils.DensityUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.SPUtils;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class AlbumListFragment extends BackHandledFragment {

    private String TAG = "AlbumListFragment";

    private ImageView newAlbumBtn;
    private ImageView moreBtn;
    private TextView noAlbumText;

    /**
     * 相册列表容器
     */
    private ConstraintLayout albumListContainer;

    /**
     * 广告布局
     */
    private ConstraintLayout bannerContainer;

    /**
     * 列表视图
     */
    private RecyclerView albumListRecyclerView;

    /**
     * 切换到别名页按钮
     */
    private TextView showAliasBtn;

    /**
     * recycleView数据适配器.实现布局与数据绑定
     */
    private AlbumListAdapter albumListAdapter;

    /**
     * The adapter actually attached to the RecyclerView. It stays the same object while loadAlbums
     * swaps the inner adapter it wraps.
     */
    private AlbumListSlipReAdapter albumListSlipReAdapter;

    /**
     * Starts empty so the first adapter has a list to read, and loadAlbums later replaces it with
     * the list returned by GreenDaoUtils. The rename and delete callbacks index into whichever
     * list was loaded last, which is the one the current inner adapter shows.
     */
    private List<AlbumListItemBean> mAlbumItemList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_album_list,container,false);
    }



    /**
     * 隐藏或显示别名页
     * @param isVisible
     */
    private void setAliasActivityVisible(boolean isVisible){
        // Enables one of the two named activity components and disables the other, so exactly one
        // of them is enabled after each call. DONT_KILL_APP asks PackageManager not to stop the
        // app's process for the change. The state is saved under SHOW_ALIAS as "true" when the
        // alias is shown and as an empty string otherwise. The menu and the toggle button test for
        // that empty string. getActivity() is dereferenced without a check, so the fragment must
        // be attached when this runs.
        PackageManager packageManager = getActivity().getPackageManager();

        if(isVisible){
            packageManager.setComponentEnabledSetting(
                    new ComponentName(getActivity()
                            , "com.privibex.alarmclock.NoteBookActivity")
                    , PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    , PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(getActivity()
                            , "com.privibex.alarmclock.NoteBookAliasActivity")
                    , PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    , PackageManager.DONT_KILL_APP);
            // While the alias is shown the button's text is cleared, and the else branch restores
            // the label.
            showAliasBtn.setText("");
            SPUtils.getInstance().put(NoteConstants.SHOW_ALIAS,"true");

        }
        else {
            packageManager.setComponentEnabledSetting(
                    new ComponentName(getActivity()
                            , "com.privibex.alarmclock.NoteBookActivity")
                    , PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    , PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(getActivity()
                            , "com.privibex.alarmclock.NoteBookAliasActivity")
                    , PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    , PackageManager.DONT_KILL_APP);
            showAliasBtn.setText(R.string.btn_show_alia);
            SPUtils.getInstance().put(NoteConstants.SHOW_ALIAS,"");

        }

    }


    /**
     * 滚动动画，新相册按钮从左边转到右边
     */
    private void scrollToRight(){
        // Its filled-after end state stays on the button until scrollToLeft plays the reverse
        // animation when the choice dialog is dismissed.
        Animation scrollAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_right_45);
        // 动画之后仍然保持动画状态
        scrollAnimation.setFillAfter(true);
        // 动画应该是线性，下一个事件处理根据前面的动作来处理。
        scrollAnimation.setInterpolator(new LinearInterpolator());
        // 执行动画
        newAlbumBtn.startAnimation(scrollAnimation);
    }


    /**
     *  滚动动画，新相册按钮从右边转回左边
     */
    private void scrollToLeft(){
        Animation scrollAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_left_45);
        // 动画之后仍然保持动画状态
        scrollAnimation.setFillAfter(true);
        // 动画应该是线性，下一个事件处理根据前面的动作来处理。
        scrollAnimation.setInterpolator(new LinearInterpolator());
        // 执行动画
        newAlbumBtn.startAnimation(scrollAnimation);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // 得到相册列表容器
        albumListContainer = view.findViewById(R.id.album_fragment_container);


        // 右上角更多按钮
        moreBtn = view.findViewById(R.id.btn_more);
        // Builds the menu as a list of string resource ids. The first entry depends on the stored
        // alias flag, so the menu always offers the opposite of the current state, followed by
        // three fixed entries.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //展示类型选项
                List<Integer> list= new ArrayList<>();
                if(SPUtils.getInstance().getString(NoteConstants.SHOW_ALIAS).equals("")){
                    list.add(R.string.btn_show_alia);
                }else {
                    list.add(R.string.btn_dont_show_alia);
                }

                list.add(R.string.dialog_privacy);
                list.add(R.string.dialog_change_pwd);
                list.add(R.string.dialog_feedback);

                // The check comes after the list is built; a detached fragment simply gets no
                // dialog.
                if (getActivity() == null) return;

                MoreGridDialog gridDialog = new MoreGridDialog(getActivity(), list, albumListContainer);
                // 绑定回调
                gridDialog.bindEvent(getActivity());

                Window dialogWindow = gridDialog.getWindow();
                if (dialogWindow == null) {
                    return;
                }

                // The width is 200dp. x is one sixth of the screen width, so a 1080-pixel width
                // gives 180, with the int cast dropping any fraction, and y is 50dp. Gravity is
                // set to TOP only after show.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // 设置宽度
                lp.width = DensityUtils.dip2px(200);

                // 设置位置
                lp.x = (int) (DensityUtils.getWidthInPx(getActivity()) / 6);
                lp.y = DensityUtils.dip2px(50);

                dialogWindow.setAttributes(lp);
                gridDialog.show();
                dialogWindow.setGravity(Gravity.TOP);

            }
        });

        // 没有相册文字提示
        noAlbumText = view.findViewById(R.id.no_albums_tip);

        // 广告设置
        bannerContainer = view.findViewById(R.id.banner_container);


        // 切换到别名页按钮
        showAliasBtn = view.findViewById(R.id.btn_show_alia_activity);

        // The label is taken from the stored flag, so the button matches the state saved in an
        // earlier session.
        if(SPUtils.getInstance().getString(NoteConstants.SHOW_ALIAS).equals("")){
            showAliasBtn.setText(R.string.btn_show_alia);
        }else {
            showAliasBtn.setText("");
        }

        showAliasBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty flag means the alias is hidden now, so a tap shows it; any other value
                // hides it.
                if(SPUtils.getInstance().getString(NoteConstants.SHOW_ALIAS).equals("")){
                    setAliasActivityVisible(true);
                }else {
                    setAliasActivityVisible(false);
                }

            }
        });





        // 相册目录列表
        albumListRecyclerView = view.findViewById(R.id.album_list_recycleView);
        // Tells RecyclerView that changes to the items never change its own size, so adapter
        // updates do not force it to re-measure.
        albumListRecyclerView.setHasFixedSize(true);
        // 线性排列
        albumListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This first adapter sees the initial empty list. The loadAlbums call at the end of this
        // method replaces it with one that holds the database rows.
        albumListAdapter = new AlbumListAdapter(mAlbumItemList, getContext(),getChildFragmentManager());
        // The first callback is rename and the second is delete. MODE_CLICK makes the wrapper
        // notify a row change after each one, because both only open a dialog and reload through
        // loadAlbums.
        albumListSlipReAdapter = new AlbumListSlipReAdapter.Builder()
                .setAdapter(albumListAdapter)
                .setISlipClickAction(new AlbumListSlipReAdapter.ISlipClickAction() {
                    // 重命名回调函数
                    @Override
                    public void onAction(final int position) {
                        // position is the row's adapter position at the moment its edit panel was
                        // tapped. The name field is capped at 50 characters, and the text is saved
                        // as typed.
                        InputDialog.show(getContext(), getString(R.string.dialog_title_modify),
                                getString(R.string.dialog_contain_input_album_name), new InputDialogOkButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, String inputText) {
                                        // 更新相册目录名
                                        AlbumListItemBean albumListItemBean = mAlbumItemList.get(position);
                                        albumListItemBean.setAlbumName(inputText);
                                        // Once the updated bean is stored, loadAlbums reads the
                                        // rows back so the new name appears.
                                        GreenDaoUtils.updateAlbumListItem(albumListItemBean);
                                        // 对recycleView进行更新
                                        loadAlbums();
                                        // 关闭对话框
                                        dialog.dismiss();
                                    }
                                }).setInputInfo(new InputInfo().setMAX_LENGTH(50));
                    }
                }, new AlbumListSlipReAdapter.ISlipClickAction() {
                    @Override
                    public void onAction(final int currentPosition) {
                        //弹出删除提示
                        SelectDialog.show(getContext(), getString(R.string.dialog_title_tips),
                                getString(R.string.dialog_contain_confirm_delete), getString(R.string.dialog_button_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.d(TAG, "Remove item action");
                                        // 从数据库中删除相册目录
                                        GreenDaoUtils.deleteAlbumListItem(mAlbumItemList.get(currentPosition));
                                        // 从列表移除
                                        mAlbumItemList.remove(currentPosition);
                                        mAlbumItemList = GreenDaoUtils.loadAllAlbumListItemBean();
                                        // 对recycleView进行更新
                                        loadAlbums();
                                        // 弹出提示框
                                        TipDialog.show(getContext(), getString(R.string.dialog_contain_delete_success),
                                                0, 2);
                                    }
                                }, getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                                    // Cancel leaves both the stored rows and the list unchanged.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //do nothing
                                    }
                                });
                    }
                }).setMode(AlbumListSlipReAdapter.MODE_CLICK).build();
        albumListRecyclerView.setAdapter(albumListSlipReAdapter);


        // 新建相册的按钮,调出新建相册窗口或跳转列表
        newAlbumBtn = view.findViewById(R.id.img_new_album);
        newAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 滚动动画效果
                scrollToRight();
                // 调出选择弹窗
                if (getContext() == null) return;

                // Each entry is a pair of {drawable id, string id} resources for one choice in the
                // grid dialog.
                List<int[]> list = new ArrayList<>();
                list.add(new int[]{R.drawable.ic_new_album, R.string.dialog_create_album});
                list.add(new int[]{R.drawable.ic_note_list, R.string.dialog_switch_note_list});

                GridDialog gridDialog = new GridDialog(getContext(), list);

                // 弹窗关闭时设置动画为向左
                gridDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        scrollToLeft();
                    }
                });

                gridDialog.bindEvent(getActivity(), new RefreshCallback() {
                    @Override
                    public void create() {
                        InputDialog.show(getActivity(), getString(R.string.dialog_title_new_album),
                                getString(R.string.dialog_contain_input_album_name), new InputDialogOkButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, String inputText) {
                                        // Only the trimmed text is tested, but the untrimmed input
                                        // is stored, so " trip " is saved with its spaces. Input
                                        // of "   " fails the test: a tip appears, and the input
                                        // dialog stays open because dismiss is called only in the
                                        // success branch.
                                        if (!"".equals(inputText.trim())) {
                                            AlbumListItemBean albumListItemBean = new AlbumListItemBean();
                                            albumListItemBean.setAlbumName(inputText);
                                            // 初始生成的相册图片数为0
                                            albumListItemBean.setPicNum(0);
                                            GreenDaoUtils.insertAlbumListItemBean(albumListItemBean);
                                            // 对recycleView进行更新
                                            loadAlbums();
                                            // 关闭对话框
                                            dialog.dismiss();
                                            // 弹出提示框
                                            TipDialog.show(getActivity(), getString(R.string.dialog_contain_create_success),
                                                    0, 2);
                                        } else {
                                            // 提示用户输入相册名
                                            TipDialog.show(getActivity(), getString(R.string.dialog_contain_tip_input_album_name),
                                                    0, 1);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void switchList() {
                        // 切换为笔记列表
                        getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.album_fragment_container, new EncryptNoteBookListFragment())
                                .addToBackStack(null)
                                .commit();

                    }
                });

                Window dialogWindow = gridDialog.getWindow();
                if (dialogWindow == null) {
                    return;
                }

                // The width is 210dp. x is one eighth of the screen width, so a 1080-pixel width
                // gives 135, and y is 135dp. Gravity is set to BOTTOM after show.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // 设置宽度
                lp.width = DensityUtils.dip2px(210);

                // 设置位置
                lp.x = (int) (DensityUtils.getWidthInPx(getContext()) / 8);
                lp.y = DensityUtils.dip2px(135);

                dialogWindow.setAttributes(lp);
                gridDialog.show();
                dialogWindow.setGravity(Gravity.BOTTOM);

            }
        });

        // 绘制界面
        loadAlbums();

    }


    /**
     * Clears the old list, loads every row through GreenDaoUtils and shows the no-albums tip only
     * for zero rows. Then it builds a new inner adapter and calls notifyDataSetChanged on the
     * wrapper so every visible row rebinds. For example, zero rows make the tip visible with an
     * item count of 0, and three rows hide it and show three rows.
     */
    private void loadAlbums() {
        Log.i(TAG, "loadAlbums");
        // 清空原数据
        mAlbumItemList.clear();
        // 从数据库中选择所有
        mAlbumItemList = GreenDaoUtils.loadAllAlbumListItemBean();
        // 更新视图
        if (mAlbumItemList.size() == 0) noAlbumText.setVisibility(View.VISIBLE);
        else noAlbumText.setVisibility(View.GONE);
        // A new adapter is needed because AlbumListAdapter keeps the list object it was
        // constructed with, and the reload produced a different list object.
        albumListAdapter = new AlbumListAdapter(mAlbumItemList, getContext(),getChildFragmentManager());
        albumListSlipReAdapter.setAdapter(albumListAdapter);
        albumListSlipReAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        // The banner is requested into bannerContainer, and the list is reloaded each time the
        // fragment resumes so it matches the stored rows.
        AdHelper.loadBannerAd(NoteConstants.ALBUM_LIST_BANNER_CODEID, bannerContainer,
                getActivity());
        // 更新视图
        loadAlbums();
    }

    @Override
    public boolean interceptBackPressed() {
        Log.i(TAG, "interceptBackPressed");
        AdHelper.loadBannerAd(NoteConstants.ALBUM_LIST_BANNER_CODEID, bannerContainer,
                getActivity());
        // 更新视图
        loadAlbums();
        return super.interceptBackPressed();

    }
}
