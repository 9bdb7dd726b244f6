/*
 * Fragment that lists stored notes in a RecyclerView wrapped by a slip adapter, with a button that
 * opens a note editor in a child container. When the view is first created it checks for a saved
 * password and, if there is none, opens a dialog to set one; saving it also inserts a tips note.
 * Notes are reloaded from the database when the view is created and whenever the refresh broadcast
 * arrives. Dragging the list arms a one-time scroll-close broadcast that tells open rows to snap
 * shut.
 */
package com.privibex.alarmclock.content.notelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.bean.NoteItemBean;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.editnote.NoteEditFragment;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandledFragment;
import com.privibex.alarmclock.dbModule.NoteItem;
import com.privibex.alarmclock.utils.DateUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.NoteListUtils;
import com.privibex.alarmclock.utils.SPUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.TipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteBookListFragment extends BackHandledFragment implements View.OnClickListener, View.OnScrollChangeListener {



    private TextView text_no_notes;
    private TextView btn_pwd;
    private NoteListAdapter noteListAdapter;
    /**
     * Wrapper built around noteListAdapter with the item_remove slip layout; it is the adapter
     * attached to the RecyclerView.
     */
    private SlipReAdapter slipReAdapter;
    private String TAG = "NoteBookListFragment";

    /**
     * Display beans shared by reference with noteListAdapter; this list is cleared and refilled in
     * place so the adapter keeps seeing the same object.
     */
    private List<NoteItemBean> mNoteItemList = new ArrayList<>();


    /**
     * Database rows kept in the same order as mNoteItemList, so a position in one indexes the
     * other.
     */
    private List<NoteItem> noteItems;
    /**
     * Armed at the start of each drag and cleared once the first qualifying scroll change sends
     * the close broadcast.
     */
    private boolean itemCanScrollClose = false;



    /**
     * Stays registered from onCreate to onDestroy, while loadNotes uses views that are set only in
     * onViewCreated.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "onReceive refresh noteList.");

            loadNotes();

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(NoteConstants.REFRESH_NOTELIST_BROADCAST));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notebook_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.new_note_img).setOnClickListener(this);
        text_no_notes = view.findViewById(R.id.no_notes_tip);
        btn_pwd = view.findViewById(R.id.btn_input_pwd);

        //判断密码是否设置 若没有就提示设置
        if (SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD).equals(""))
        {
            btn_pwd.setVisibility(View.VISIBLE);
            askForPassword();
        } else {
            btn_pwd.setVisibility(View.GONE);
        }

        btn_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askForPassword();
            }
        });

        initNoteList(view);

        loadNotes();
    }

    /**
     * Opens a dialog with two password fields. Two empty entries show one tip and mismatched
     * entries show another; in both cases nothing is saved. Matching non-empty entries are saved
     * under ALBUM_PWD, hide the button and insert a timestamped tips note. Entries where only one
     * field is empty fall into the mismatch branch.
     */
    private void askForPassword() {

        Log.i(TAG, "album password set: " + !"".equals(SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD)));

        final EditText pwdEdit;
        final EditText pwdAgainEdit;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.set_pwd_dialog_layout, null, false);
        pwdEdit = view.findViewById(R.id.pwd_input);
        pwdAgainEdit = view.findViewById(R.id.pwd_input_again);


        MessageDialog.show(getContext(), getString(R.string.dialog_title_set_pwd),
                getString(R.string.dialog_contain_pls_input_pwd),
                getString(R.string.dialog_button_ok),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pwd = pwdEdit.getText().toString();
                String pwdAgain = pwdAgainEdit.getText().toString();
                // Checked first so that two empty fields get the empty-password tip instead of
                // passing the equality test below.
                if (pwd.equals(pwdAgain) && "".equals(pwd)){
                    TipDialog.show(getContext(),getString(R.string.dialog_contain_tips_pls_input_pwd),
                            0, 1);
                } else if (! pwd.equals(pwdAgain)) {
                    TipDialog.show(getContext(),getString(R.string.dialog_contain_two_pwd_different),
                            0, 1);
                } else {
                    SPUtils.getInstance().put(NoteConstants.ALBUM_PWD,pwd);
                    btn_pwd.setVisibility(View.GONE);

                    TipDialog.show(getContext(),getString(R.string.dialog_contain_pwd_set_success), 0, 2);

                    // 初始化使用提示
                    NoteItem noteItem = new NoteItem();
                    noteItem.setTitle(getString(R.string.tips_note_title));
                    noteItem.setContent(getString(R.string.tips_note_content));
                    // Millisecond epoch time, stored as a decimal string.
                    noteItem.setTimeStamp(new Date().getTime() + "");
                    GreenDaoUtils.insertNoteItem(noteItem);
                }



            }
        }).setCustomView(view);
    }

    private void initNoteList(View view)
    {
        RecyclerView recyclerView = view.findViewById(R.id.note_list_recycleView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        noteListAdapter = new NoteListAdapter(mNoteItemList,getChildFragmentManager());
        slipReAdapter = new SlipReAdapter.Builder()
                .setAdapter(noteListAdapter)
                .setISlipClickAction(new SlipReAdapter.ISlipClickAction() {
                    @Override
                    public void onAction(int position) {
                        Log.d(TAG,"Remove item action");
                        // Deletes by position through noteItems, then reloads noteItems so its
                        // indexes again match mNoteItemList, which has lost the same position.
                        GreenDaoUtils.deleteNoteItem(noteItems.get(position));
                        mNoteItemList.remove(position);
                        noteItems = GreenDaoUtils.loadAllNoteItem();
                        if (mNoteItemList.isEmpty()) text_no_notes.setVisibility(View.VISIBLE);
                    }
                })//添加一些监听，此处用于处理对item的点击事件
                .setMode(0)
                .setSlipViewId(R.layout.item_remove)
                //可通过xml添加id来设置侧滑时出现的布局
                .build();
        recyclerView.setAdapter(slipReAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.d(TAG,"" + newState);

                // The rebind and arming of the close happen once at the start of each drag.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    itemCanScrollClose = true;
                    Log.d(TAG, "notifyDataSetChanged");
                    noteListAdapter.notifyDataSetChanged();
                }

            }
        });
        // setOnScrollChangeListener exists only from API 23, so on older devices this listener is
        // not registered and no close broadcast is sent from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(this);
        }
    }

    private void loadNotes() {
        // Cleared before reloading so that repeated calls, such as a broadcast arriving after view
        // creation, do not duplicate rows.
        mNoteItemList.clear();

        noteItems = GreenDaoUtils.loadAllNoteItem();

        // A null or empty result shows the no-notes tip and leaves the list empty.
        if (noteItems == null || noteItems.size() == 0)
        {
            text_no_notes.setVisibility(View.VISIBLE);
        }
        else{
            text_no_notes.setVisibility(View.GONE);
            for (NoteItem item : noteItems) {
                // Each bean keeps the row id and title, and the stored timestamp is formatted
                // through DateUtils with null as the second argument.
                NoteItemBean noteItemBean = new NoteItemBean(item.getId(), item.getTitle(), DateUtils.timeStamp2Date(item.getTimeStamp(),null));
                mNoteItemList.add(noteItemBean);
            }
        }

        // Notifies the wrapper, since it is the adapter attached to the RecyclerView.
        slipReAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.new_note_img:
                // Adds the editor on top of the list inside this fragment's child container and
                // puts the transaction on the back stack, so a back press can pop it.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.notebook_fragment_container,new NoteEditFragment())
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Uses the previous vertical offset: while the flag is armed, the first change whose old
        // offset exceeds 20 pixels sends one close broadcast, then the flag stays disarmed until
        // the next drag.
        if(Math.abs(oldScrollY) > 20 && itemCanScrollClose){
            NoteListUtils.sendScrollCloseBroadcast();
            itemCanScrollClose = false;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.d(TAG,"onHiddenChanged:"+hidden);

    }
}
