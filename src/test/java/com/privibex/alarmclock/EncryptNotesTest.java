/*
 * Checks the encrypted notebook reached through the album list. With "0730" stored as the album
 * password, adding an alarm at 7:30 leads to AlbumListActivity. Cell 1 of the new-album grid opens
 * the notebook page. Notes are written through cell 0 of the new-note grid, then one is retitled
 * by opening its row and one is slide-deleted, and the list is checked against greenDAO's stored
 * items. Cell 1 of the new-note grid leaves the page and shows the album list again.
 */
package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.albumlist.AlbumListActivity;
import com.privibex.alarmclock.dbModule.EncryptNoteItem;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.SPUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The encrypted notes behind the album list's grid dialog.
 */
public class EncryptNotesTest extends AppTest {

    @Test
    public void notesFromAlbumListGridDialog() {
        // Stored before launch so that the 7:30 alarm picked below matches it and opens the album
        // list, as follow() expects.
        SPUtils.getInstance().put(NoteConstants.ALBUM_PWD, "0730");
        launch().findViewById(R.id.layout_add).performClick();
        pickTime(7, 30);
        Activity albums = follow(AlbumListActivity.class);
        albums.findViewById(R.id.img_new_album).performClick();
        cell(1);
        View page = albums.findViewById(R.id.notebook_fragment_container);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.banner_container)).getChildCount());
        assertTrue(page.findViewById(R.id.no_notes_tip).isShown());

        // The encrypted editor has no password shortcut: a title equal to the password is saved.
        write(albums, "0730");
        write(albums, "Keys");
        assertFalse(page.findViewById(R.id.no_notes_tip).isShown());
        RecyclerView list = albums.findViewById(R.id.note_list_recycleView);
        // Notes are listed in the order they were saved, oldest at row 0.
        assertEquals("0730", text(row(list, 0), R.id.note_list_title));
        assertEquals("Keys", text(row(list, 1), R.id.note_list_title));
        assertEquals(2, GreenDaoUtils.loadAllEncryptNoteItem().size());

        // Tapping a row opens that note in the editor, so OK updates it in place and it stays at
        // row 0.
        row(list, 0).findViewById(R.id.item_layout).performClick();
        idle();
        ((EditText) albums.findViewById(R.id.note_title)).setText("Bank");
        albums.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("Bank", text(row(list, 0), R.id.note_list_title));

        View keys = row(list, 1);
        slide(keys);
        keys.findViewById(R.id.delete_ll).performClick();
        idle();
        // row gives null for a position with no view, so only one row is left.
        assertNull(row(list, 1));
        List<EncryptNoteItem> stored = GreenDaoUtils.loadAllEncryptNoteItem();
        assertEquals(1, stored.size());
        assertEquals("Bank", stored.get(0).getTitle());
        // Retitling did not touch the content, which still holds the text that write() gave the
        // "0730" note.
        assertEquals("text of 0730", stored.get(0).getContent());

        albums.findViewById(R.id.new_note_img).performClick();
        cell(1);
        // The note list view is gone from the activity, so the notebook page itself was replaced
        // by the album list.
        assertNull(albums.findViewById(R.id.note_list_recycleView));
        assertTrue(albums.findViewById(R.id.album_list_recycleView).isShown());
        assertTrue(albums.findViewById(R.id.img_new_album).isShown());
    }

    /** Taps a cell of the shown grid dialog. */
    private static void cell(int position) {
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_view_in_dialog))
                .performItemClick(null, position, position);
        idle();
    }

    /**
     * Always opens a fresh editor through cell 0, and stores "text of " plus the title as content,
     * the pattern the content checks rely on.
     */
    private static void write(Activity activity, String title) {
        activity.findViewById(R.id.new_note_img).performClick();
        cell(0);
        ((EditText) activity.findViewById(R.id.note_title)).setText(title);
        ((EditText) activity.findViewById(R.id.note_edit_area)).setText("text of " + title);
        activity.findViewById(R.id.btn_ok).performClick();
        idle();
    }
}
