/*
 * Drives NoteBookActivity as opened through the launcher alias, which alias() enables after
 * disabling NoteBookActivity. The first test goes through the password dialog with empty,
 * mismatched and then matching entries, adds, renames and slide-deletes notes, and checks that
 * saving a title equal to the stored password starts AlbumListActivity without adding a note. The
 * second checks that back closes the editor before it finishes the activity. The third checks that
 * an empty title is stored as a note while no password is set. Because save() reuses an open
 * editor, the call order decides whether a title edits a note or adds one.
 */
package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.albumlist.AlbumListActivity;
import com.privibex.alarmclock.content.notelist.NoteBookListFragment;
import com.privibex.alarmclock.dbModule.NoteItem;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.SPUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The notebook front behind the launcher alias, and back from its editor.
 */
public class NoteBookTest extends AppTest {

    @Test
    public void aliasFrontSetsPasswordAndKeepsNotes() {
        AppCompatActivity front = alias();
        assertTrue(front.getSupportFragmentManager().findFragmentById(R.id.notebook_layout)
                instanceof NoteBookListFragment);
        // An empty entry is refused with a toast and closes the dialog, so btn_input_pwd has to be
        // tapped to open it again.
        password("", "");
        assertEquals(front.getString(R.string.dialog_contain_tips_pls_input_pwd), ShadowToast.getTextOfLatestToast());
        assertFalse(alert().isShowing());
        front.findViewById(R.id.btn_input_pwd).performClick();
        password("1234", "4321");
        assertEquals(front.getString(R.string.dialog_contain_two_pwd_different), ShadowToast.getTextOfLatestToast());
        // A mismatch stores no password.
        assertEquals("", SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD));
        front.findViewById(R.id.btn_input_pwd).performClick();
        password("1234", "1234");
        assertEquals("1234", SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD));
        // Once a password is saved, the set-password button is hidden.
        assertFalse(front.findViewById(R.id.btn_input_pwd).isShown());
        RecyclerView list = front.findViewById(R.id.note_list_recycleView);
        // Row 0 is a tips note, so the user's notes start at row 1, as the Milk and Eggs checks
        // below show.
        assertEquals(front.getString(R.string.tips_note_title), text(row(list, 0), R.id.note_list_title));

        save(front, "Milk");
        save(front, "Eggs");
        assertEquals("Eggs", text(row(list, 2), R.id.note_list_title));
        // Tapping Eggs opens it, so the next save() renames it to Bread instead of adding a note.
        row(list, 2).findViewById(R.id.item_layout).performClick();
        idle();
        save(front, "Bread");
        View milk = row(list, 1);
        // Deleting Milk at row 1 moves Bread up to row 1 and leaves no row 2.
        slide(milk);
        milk.findViewById(R.id.delete_ll).performClick();
        idle();
        assertEquals("Bread", text(row(list, 1), R.id.note_list_title));
        assertNull(row(list, 2));

        // A title equal to the stored password 1234 opens AlbumListActivity instead of saving, so
        // neither the list nor the store gains an item.
        save(front, "1234");
        assertEquals(AlbumListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        List<NoteItem> stored = GreenDaoUtils.loadAllNoteItem();
        assertEquals(2, stored.size());
        assertEquals("Bread", stored.get(1).getTitle());
        assertNull(row(list, 2));
    }

    @Test
    public void backClosesEditorThenActivity() {
        SPUtils.getInstance().put(NoteConstants.ALBUM_PWD, "1234");
        AppCompatActivity front = alias();
        // A stored password asks for none.
        assertNull(alert());
        assertFalse(front.findViewById(R.id.btn_input_pwd).isShown());
        // The first back press only closes the editor, so note_title is gone and the activity
        // keeps running.
        front.findViewById(R.id.new_note_img).performClick();
        idle();
        front.onBackPressed();
        idle();
        assertNull(front.findViewById(R.id.note_title));
        assertFalse(front.isFinishing());
        // With no editor open, back finishes the activity.
        front.onBackPressed();
        assertTrue(front.isFinishing());
    }

    /** With no password yet, an empty title is an empty note, not the way to the album. */
    @Test
    public void emptyTitleIsSavedWhileNoPasswordIsSet() {
        AppCompatActivity front = alias();
        // With no password stored, the password dialog is up at start, and it is dismissed here
        // without setting one.
        alert().dismiss();
        front.findViewById(R.id.new_note_img).performClick();
        idle();
        // OK is pressed with the title left empty.
        front.findViewById(R.id.btn_ok).performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", GreenDaoUtils.loadAllNoteItem().get(0).getTitle());
    }

    /** Switches the launcher to the alias, as the album list does, and starts what it opens. */
    private AppCompatActivity alias() {
        // Disabling NoteBookActivity and enabling the alias changes the launcher entry, and
        // DONT_KILL_APP keeps the test process alive.
        PackageManager pm = app.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(app, NoteBookActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        ComponentName alias = new ComponentName(app, "com.privibex.alarmclock.NoteBookAliasActivity");
        pm.setComponentEnabledSetting(alias,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must now name the alias before the activity is started.
        assertEquals(alias, intent.getComponent());
        // The intent carries the alias component, but the activity built is NoteBookActivity, and
        // setup() takes it through to resumed.
        return Robolectric.buildActivity(NoteBookActivity.class, intent).setup().get();
    }

    /**
     * Fills whatever alert() returns, so a password dialog must be showing when this is called.
     */
    private static void password(String first, String again) {
        ((EditText) alert().findViewById(R.id.pwd_input)).setText(first);
        ((EditText) alert().findViewById(R.id.pwd_input_again)).setText(again);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Types the title into the open editor, or a new one, and saves. */
    private static void save(AppCompatActivity front, String title) {
        // A present note_title marks an open editor, which is then reused; otherwise a new one is
        // opened first.
        if (front.findViewById(R.id.note_title) == null) {
            front.findViewById(R.id.new_note_img).performClick();
            idle();
        }
        ((EditText) front.findViewById(R.id.note_title)).setText(title);
        front.findViewById(R.id.btn_ok).performClick();
        idle();
    }
}
