/*
 * Lists the encrypted notes from GreenDaoUtils in a RecyclerView with swipe-to-delete, and offers
 * a grid dialog for adding a note or leaving the list. Two parallel lists are kept. noteItems
 * holds the database records. mNoteItemList holds the display beans the adapter reads, and
 * loadNotes fills it in the same order, so one position indexes both. loadNotes runs when the view
 * is created, when a local refresh broadcast arrives, and on each intercepted back press, such as
 * when a child editor closes. A flag armed on drag lets scrolling send one broadcast that closes
 * opened swipe rows.
 */
package com.privibex.alarmclock.content.encryptNoteList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.ad.AdHelper;
import com.privibex.alarmclock.bean.EncryptNoteItemBean;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandledFragment;
import com.privibex.alarmclock.content.gridDialog.GridDialog;
import com.privibex.alarmclock.content.gridDialog.RefreshCallback;
import com.privibex.alarmclock.content.notelist.SlipReAdapter;
import com.privibex.alarmclock.dbModule.EncryptNoteItem;
import com.privibex.alarmclock.utils.DateUtils;
import com.privibex.alarmclock.utils.DensityUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.NoteListUtils;

import java.util.ArrayList;
import java.util.List;

public class EncryptNoteBookListFragment extends BackHandledFragment
    implements View.OnClickListener, View.OnScrollChangeListener {

  private String TAG = "EncryptNoteBookListFragment";

  /**
   * These are the database records in the same order as mNoteItemList. The delete action indexes
   * this list by adapter position, so both lists must be rebuilt together.
   */
  private List<EncryptNoteItem> noteItems;
  private EncryptNoteListAdapter noteListAdapter;
  private SlipReAdapter slipReAdapter;

  /**
   * Handed to the adapter by reference and only cleared and refilled in place, so the adapter
   * always reads the current contents.
   */
  private List<EncryptNoteItemBean> mNoteItemList = new ArrayList<>();

  private ImageView newNoteBtn;
  private TextView text_no_notes;

  /**
   * Armed when a drag starts and cleared after one close broadcast, so each drag sends at most one
   * broadcast.
   */
  private boolean itemCanScrollClose = false;

  private ConstraintLayout bannerContainer;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate and removed in onDestroy, so the receiver lives as long as the
    // fragment object, not only as long as its view.
    LocalBroadcastManager.getInstance(getContext())
        .registerReceiver(receiver,
            new IntentFilter(NoteConstants.REFRESH_ENCRYPT_NOTELIST_BROADCAST));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
  }

  /**
   * Each REFRESH_ENCRYPT_NOTELIST_BROADCAST reloads the whole list from the database.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      Log.d(TAG, "onReceive refresh noteList.");
      loadNotes();
    }
  };

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_encrypt_notebook_list, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bannerContainer = view.findViewById(R.id.banner_container);
    newNoteBtn = view.findViewById(R.id.new_note_img);
    newNoteBtn.setOnClickListener(this);
    text_no_notes = view.findViewById(R.id.no_notes_tip);
    // initNoteList must run before loadNotes, because loadNotes calls notifyDataSetChanged on
    // slipReAdapter, which is created in initNoteList.
    initNoteList(view);
    loadNotes();
  }

  private void initNoteList(View view) {
    RecyclerView recyclerView = view.findViewById(R.id.note_list_recycleView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // 设置ReclclerView的尺寸不因为Adapter内容改变而改变，优化ReclclerView性能；
    recyclerView.setHasFixedSize(true);

    // adapter
    noteListAdapter = new EncryptNoteListAdapter(mNoteItemList, getChildFragmentManager());

    // 利用builder构造器
    slipReAdapter = new SlipReAdapter.Builder().setAdapter(noteListAdapter)
        .setISlipClickAction(new SlipReAdapter.ISlipClickAction() {
          // Deletes by position. The record at that index in noteItems is removed from the
          // database and the bean at the same index from mNoteItemList. noteItems is then reloaded
          // with the same call loadNotes uses, so later positions still line up. For example,
          // deleting position 1 of three notes leaves two beans and two records at indexes 0 and
          // 1.
          @Override
          public void onAction(int position) {
            Log.d(TAG, "Remove item action");
            GreenDaoUtils.deleteEncryptNoteItem(noteItems.get(position));
            mNoteItemList.remove(position);
            noteItems = GreenDaoUtils.loadAllEncryptNoteItem();
            // The no-notes tip comes back when the last item is removed.
            if (mNoteItemList.isEmpty()) text_no_notes.setVisibility(View.VISIBLE);
          }
        }).setMode(0).setSlipViewId(R.layout.item_remove).build();
    // The RecyclerView shows the wrapping SlipReAdapter, while the inner noteListAdapter supplies
    // the rows.
    recyclerView.setAdapter(slipReAdapter);
    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Log.d(TAG, newState + "");
        // SCROLL_STATE_DRAGGING 拖拽; SCROLL_STATE_IDLE 状态稳定
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          itemCanScrollClose = true;
          Log.d(TAG, "notifyDataSetChanged");
          noteListAdapter.notifyDataSetChanged();
        }
      }
    });
    // View.OnScrollChangeListener exists only from API 23. On older devices onScrollChange never
    // runs, so the close broadcast is not sent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      recyclerView.setOnScrollChangeListener(this);
    }
  }

  private void loadNotes() {
    // Cleared first so that a reload replaces the list instead of appending to it.
    mNoteItemList.clear();
    noteItems = GreenDaoUtils.loadAllEncryptNoteItem();
    // 判断是否有笔记数据
    if (noteItems != null && noteItems.size() != 0) {
      text_no_notes.setVisibility(View.GONE);
      for (EncryptNoteItem noteItem : noteItems) {
        // Each bean copies the record's id and title and turns its stored text timestamp into a
        // display string.
        EncryptNoteItemBean item = new EncryptNoteItemBean(noteItem.getId(),
            noteItem.getTitle(),
            DateUtils.timeStamp2Date(noteItem.getTimeStamp(), null));
        mNoteItemList.add(item);
      }
    } else {
      // 如果没有数据,则显示暂无笔记
      text_no_notes.setVisibility(View.VISIBLE);
    }
    // Notifies the wrapping adapter, because that is the adapter the RecyclerView holds.
    slipReAdapter.notifyDataSetChanged();
  }

  /**
   * Plays scroll_right_45 on the button. setFillAfter keeps its end state until scrollToLeft plays
   * scroll_left_45 when the dialog is dismissed.
   */
  private void scrollToRight() {
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_right_45);
    anim.setFillAfter(true);
    anim.setInterpolator(new LinearInterpolator());
    newNoteBtn.startAnimation(anim);
  }

  private void scrollToLeft() {
    if (getContext() == null) return;
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_left_45);
    anim.setFillAfter(true);
    anim.setInterpolator(new LinearInterpolator());
    newNoteBtn.startAnimation(anim);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.new_note_img:
        scrollToRight();
        if (getContext() == null) return;
        // Each pair is a drawable id and a string id for one dialog cell, given in the order
        // create note, then switch to the album list.
        List<int[]> pairs = new ArrayList<>();
        pairs.add(new int[] { R.drawable.ic_new_note, R.string.dialog_create_notebook });
        pairs.add(new int[] { R.drawable.ic_album_list, R.string.dialog_switch_album_list });
        GridDialog dialog = new GridDialog(getContext(), pairs);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override public void onDismiss(DialogInterface dialog) {
            scrollToLeft();
          }
        });
        dialog.bindEvent(getActivity(), new RefreshCallback() {
          @Override public void create() {
            // The editor starts with no arguments, so it creates a new note. addToBackStack lets a
            // back press pop it and return to this list.
            getChildFragmentManager().beginTransaction()
                .add(R.id.notebook_fragment_container, new EncryptNoteEditFragment())
                .addToBackStack(null)
                .commit();
          }

          @Override public void switchList() {
            // 返回上一界面
            getActivity().onBackPressed();
          }
        });
        // The dialog is sized and placed here. It is 210dp wide, offset by one eighth of the
        // screen width on x (1080px gives 1080 / 8.0 = 135px) and by 135dp on y. Once gravity is
        // BOTTOM, y is measured from the bottom edge.
        Window dialogWindow = dialog.getWindow();
        // If the dialog has no window, it is never shown.
        if (dialogWindow == null) return;
        WindowManager.LayoutParams dialogwlp = dialogWindow.getAttributes();
        dialogwlp.width = DensityUtils.dip2px(210);
        dialogwlp.x = (int) (DensityUtils.getWidthInPx(getContext()) / 8.0F);
        dialogwlp.y = DensityUtils.dip2px(135);
        dialogWindow.setAttributes(dialogwlp);
        dialog.show();
        dialogWindow.setGravity(Gravity.BOTTOM);
        break;
      default:
        break;
    }
  }

  @Override public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
      int oldScrollY) {
    // 滑动距离超过20px时关闭已展开的侧滑项
    if (Math.abs(oldScrollY) > 20 && itemCanScrollClose) {
      NoteListUtils.sendScrollCloseBroadcast();
      // The flag is cleared after one send and stays off until the next drag re-arms it.
      itemCanScrollClose = false;
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    Log.d(TAG, "onHiddenChanged:" + hidden);
  }

  @Override public void onResume() {
    super.onResume();
    // The banner is loaded again each time the fragment resumes.
    AdHelper.loadBannerAd(NoteConstants.NOTE_BANNER_CODEID, bannerContainer, getActivity());
  }

  /**
   * On each back press that reaches it, this method reloads the banner and the notes, so changes
   * saved in a child editor show up. Whether the press is consumed is left to the parent class.
   */
  @Override public boolean interceptBackPressed() {
    // 拦截回退事件
    Log.i(TAG, "interceptBackPressed");
    AdHelper.loadBannerAd(NoteConstants.NOTE_BANNER_CODEID, bannerContainer, getActivity());
    loadNotes();
    return super.interceptBackPressed();
  }

}
