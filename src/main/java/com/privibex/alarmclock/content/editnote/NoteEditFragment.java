/*
 * Shows one plain note for editing and saves it through GreenDaoUtils. On creation it reads an
 * optional "id" argument. A non-zero id loads that note's title, content and time into the fields.
 * Otherwise the fields start empty and the time label shows when the fragment was built. Pressing
 * OK opens AlbumListActivity when the trimmed title equals the stored album password; in every
 * other case it inserts or updates the note with the current time and then closes through the
 * activity's back press. The id field carries the state between the two steps: it stays 0 for a
 * new note.
 */
package com.privibex.alarmclock.content.editnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.albumlist.AlbumListActivity;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandledFragment;
import com.privibex.alarmclock.dbModule.NoteItem;
import com.privibex.alarmclock.utils.DateUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.SPUtils;

import java.util.Date;

public class NoteEditFragment extends BackHandledFragment implements View.OnClickListener {

  private String TAG = NoteEditFragment.class.getName();
  private ImageView btn_back;
  private EditText edit_title;
  private EditText edit_content;
  private TextView note_time;
  private ConstraintLayout edit_note_layout;
  private ImageView btn_ok;

  /**
   * Captured once when the fragment object is built, as epoch milliseconds in decimal text; it
   * only feeds the time label of a new note, because saving takes a fresh time.
   */
  private String timeStamp = new Date().getTime() + "";
  /**
   * Replaced by the argument id in handleInitData; onClick then uses 0 or non-zero to choose
   * between insert and update.
   */
  private Long id = 0L;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_editnote, container, false);
    btn_back = view.findViewById(R.id.btn_back);
    btn_back.setOnClickListener(this);
    edit_title = view.findViewById(R.id.note_title);
    edit_content = view.findViewById(R.id.note_edit_area);
    note_time = view.findViewById(R.id.note_time);
    edit_note_layout = view.findViewById(R.id.editnote_layout);
    edit_note_layout.setOnClickListener(this);
    btn_ok = view.findViewById(R.id.btn_ok);
    btn_ok.setOnClickListener(this);
    // Runs after every view is bound, because it writes into edit_title, edit_content and
    // note_time.
    handleInitData();
    return view;
  }

  // 初始化数据
  private void handleInitData() {
    Bundle bundle = getArguments();
    NoteItem noteItem;
    // Bundle.getLong returns 0 for a missing key, so a bundle without "id" is treated the same as
    // no bundle, as a new note.
    if (bundle != null && bundle.getLong("id") != 0L) {
      id = bundle.getLong("id");
      noteItem = GreenDaoUtils.loadNoteItemById(id);
      edit_title.setText(noteItem.getTitle());
      edit_content.setText(noteItem.getContent());
      // Shows the saved timestamp of the note rather than the moment it was opened.
      note_time.setText(DateUtils.timeStamp2Date(noteItem.getTimeStamp(), null));
    } else {
      // 新建笔记
      note_time.setText(DateUtils.timeStamp2Date(timeStamp, null));
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        hideKeyBoard(v);
        if (getActivity() != null) {
          getActivity().onBackPressed();
        }
        break;
      case R.id.btn_ok:
        Log.d(TAG, "btn ok onclick");
        // 判断如果输入指定密码则跳转
        String pwd = SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD);
        String title = edit_title.getText().toString().trim();
        // A trimmed title of "  1234 " becomes "1234", so it matches a stored value of "1234". The
        // album then opens and nothing is saved. A null or empty stored value never matches, so
        // titles save normally.
        if (title.equals(pwd) && !"".equals(pwd)) {
          // 跳转到相册界面
          if (getContext() != null) {
            getContext().startActivity(
                new Intent(getContext(), AlbumListActivity.class)
            );
          }
          if (getActivity() != null) {
            getActivity().onBackPressed();
          }
          // Returning here skips both the save and the keyboard hiding, so a title that matches is
          // never written as a note.
          return;
        }

        String content = edit_content.getText().toString().trim();
        NoteItem noteItem = new NoteItem();
        noteItem.setTitle(title);
        noteItem.setContent(content);
        // Each save stamps the current time, so an edited note's time moves forward to the moment
        // of saving.
        noteItem.setTimeStamp(new Date().getTime() + "");
        // The Long id is unboxed for this comparison. It is still 0 only when no id argument was
        // loaded.
        if (id == 0L) {
          GreenDaoUtils.insertNoteItem(noteItem);
        } else {
          noteItem.setId(id);
          GreenDaoUtils.updateNoteItem(noteItem);
        }
        // The keyboard is hidden with the clicked view's window token before the screen is left.
        hideKeyBoard(v);
        if (getActivity() != null) {
          getActivity().onBackPressed();
        }
      default:
        break;
    }
  }

  // 隐藏键盘
  private void hideKeyBoard(View view) {
    // Does nothing when the fragment has no context. HIDE_NOT_ALWAYS leaves the keyboard up if it
    // was shown with SHOW_FORCED.
    if (getContext() != null) {
      InputMethodManager mInputMethodManager =
          (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (mInputMethodManager != null) {
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

}
