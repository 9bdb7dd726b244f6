/*
 * Binds encrypted-note beans to item_note rows that show a title and a formatted time, and opens
 * an EncryptNoteEditFragment for the tapped note. The list belongs to the caller and is held by
 * reference, so the owning fragment changes it and then notifies. A tap adds the editor to
 * notebook_fragment_container through the given child FragmentManager, with a back-stack entry.
 * The bean's id is passed as the "id" argument so the editor loads that record.
 */
package com.privibex.alarmclock.content.encryptNoteList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.bean.EncryptNoteItemBean;

import java.util.List;

public class EncryptNoteListAdapter
    extends RecyclerView.Adapter<EncryptNoteListAdapter.ViewHolder> {

  private List<EncryptNoteItemBean> mNoteList;
  /**
   * This is the list fragment's child manager, so notebook_fragment_container must be inside that
   * fragment's view.
   */
  private FragmentManager childFragmentManager;

  public EncryptNoteListAdapter(List<EncryptNoteItemBean> noteList,
      FragmentManager childFragmentManager) {
    this.mNoteList = noteList;
    this.childFragmentManager = childFragmentManager;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    TextView noteTitle;
    TextView noteTime;
    ConstraintLayout itemLayout;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      noteTitle = itemView.findViewById(R.id.note_list_title);
      noteTime = itemView.findViewById(R.id.note_list_time);
      itemLayout = itemView.findViewById(R.id.item_layout);
    }
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    EncryptNoteItemBean noteItem = mNoteList.get(position);
    holder.noteTitle.setText(noteItem.getNoteTitle());
    holder.noteTime.setText(noteItem.getNoteTime());
    // The listener keeps the position from bind time and reads the bean from mNoteList again when
    // the row is tapped.
    holder.itemLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A tap does nothing when the list or the bean at that position is null.
        if (mNoteList == null || mNoteList.get(position) == null) {
          return;
        }
        // 编辑子fragment
        EncryptNoteEditFragment encryptNoteEditFragment = new EncryptNoteEditFragment();
        Bundle bundle = new Bundle();
        // The editor compares this id with 0 to choose between loading a record and creating a new
        // one.
        bundle.putLong("id", mNoteList.get(position).getId());
        encryptNoteEditFragment.setArguments(bundle);
        childFragmentManager.beginTransaction()
            .add(R.id.notebook_fragment_container, encryptNoteEditFragment)
            .addToBackStack(null)
            .commit();
      }
    });
  }

  @Override public int getItemCount() {
    // Reads the size of the shared list live, so changes made by the owning fragment show after it
    // notifies.
    return mNoteList.size();
  }
}
