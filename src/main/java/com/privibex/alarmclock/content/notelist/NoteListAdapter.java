/*
 * Shows a list of notes in a RecyclerView, each row with the note's title and time, and opens an
 * edit screen for a note when its row is tapped. onCreateViewHolder inflates a row,
 * onBindViewHolder fills it from the list entry at that position and attaches the tap handler, and
 * getItemCount sizes the list. All three read the same list passed to the constructor, which is
 * held by reference and shared with the caller.
 */
package com.privibex.alarmclock.content.notelist;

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
import com.privibex.alarmclock.bean.NoteItemBean;
import com.privibex.alarmclock.content.editnote.NoteEditFragment;

import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.ViewHolder> {

    private List<NoteItemBean> mNoteList;
    private FragmentManager childFragmentManager;

    public NoteListAdapter(List<NoteItemBean> noteList, FragmentManager childFragmentManager) {
        mNoteList = noteList;
        this.childFragmentManager = childFragmentManager;
    }

    /**
     * Looks up the three row views once per inflated row, so binding can reuse them without
     * searching the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView noteTitle;
        TextView noteTime;
        ConstraintLayout itemLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            noteTitle = view.findViewById(R.id.note_list_title);
            noteTime = view.findViewById(R.id.note_list_time);
            itemLayout = view.findViewById(R.id.item_layout);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NoteItemBean noteItemBean = mNoteList.get(position);
        holder.noteTitle.setText(noteItemBean.getNoteTitle());
        holder.noteTime.setText(noteItemBean.getNoteTime());


        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at the bound position again when tapped, and does nothing if the
                // list or that entry is null.
                if (mNoteList != null && mNoteList.get(position) != null) {
                    NoteEditFragment editFragment = new NoteEditFragment();
                    Bundle bundle = new Bundle();
                    // The edit fragment gets only the note's id under the key "id", so it has to
                    // load the note itself.
                    bundle.putLong("id", mNoteList.get(position).getId());
                    editFragment.setArguments(bundle);
                    // The editor is added on top of the notebook container rather than replacing
                    // it, and goes on the back stack so Back removes it and shows the list again.
                    childFragmentManager.beginTransaction().add(R.id.notebook_fragment_container, editFragment).addToBackStack(null).commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNoteList.size();
    }
}
