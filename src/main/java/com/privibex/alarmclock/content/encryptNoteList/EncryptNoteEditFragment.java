/*
 * Edits one encrypted note and saves it through GreenDaoUtils. It uses the same layout and flow as
 * the plain note editor, but with no password check. A non-zero "id" argument loads that
 * EncryptNoteItem into the fields. Otherwise the fields start empty and the label shows the time
 * the fragment was built. Pressing OK inserts a new record when id is 0, or updates the loaded
 * one, each time with the current time, and then closes through the activity's back press.
 */
package com.privibex.alarmclock.content.encryptNoteList;

import android.content.Context;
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
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandledFragment;
import com.privibex.alarmclock.dbModule.EncryptNoteItem;
import com.privibex.alarmclock.utils.DateUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;

import java.util.Date;

public class EncryptNoteEditFragment extends BackHandledFragment implements View.OnClickListener {

  private String TAG = EncryptNoteEditFragment.class.getName();
  private ImageView btn_back;
  private EditText edit_title;
  private EditText edit_content;
  private TextView note_time;
  private ConstraintLayout edit_note_layout;
  private ImageView btn_ok;

  /**
   * Captured once when the fragment object is built. It is used only for the label of a new note;
   * saving takes a fresh time.
   */
  private String timeStamp = new Date().getTime() + "";
  /**
   * Stays 0 for a new note. It is set from the argument and decides between insert and update on
   * save.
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
    handleInitData();
    return view;
  }

  // 初始化数据
  private void handleInitData() {
    Bundle bundle = getArguments();
    EncryptNoteItem encryptNoteItem;
    // Bundle.getLong returns 0 for a missing key, so no bundle, no key and an id of 0 all start a
    // new note.
    if (bundle != null && bundle.getLong("id") != 0L) {
      id = bundle.getLong("id");
      // The list adapter passes the bean's id, so this loads the row that was tapped.
      encryptNoteItem = GreenDaoUtils.loadEncryptNoteItemById(id);
      edit_title.setText(encryptNoteItem.getTitle());
      edit_content.setText(encryptNoteItem.getContent());
      note_time.setText(DateUtils.timeStamp2Date(encryptNoteItem.getTimeStamp(), null));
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
        String title = edit_title.getText().toString().trim();
        String content = edit_content.getText().toString().trim();
        EncryptNoteItem encryptNoteItem = new EncryptNoteItem();
        encryptNoteItem.setTitle(title);
        encryptNoteItem.setContent(content);
        // The saved time is always the moment of saving, even for an edited note.
        encryptNoteItem.setTimeStamp(new Date().getTime() + "");
        // Id 0 inserts a new row. Any other id is set on the fresh object so that the update
        // targets the loaded record.
        if (id == 0L) {
          GreenDaoUtils.insertEncryptNoteItem(encryptNoteItem);
        } else {
          encryptNoteItem.setId(id);
          GreenDaoUtils.updateEncryptNoteItem(encryptNoteItem);
        }
        // The keyboard is hidden with the clicked view's window token before leaving.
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
    // Does nothing when the fragment has no context. HIDE_NOT_ALWAYS leaves a keyboard shown with
    // SHOW_FORCED on screen.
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
