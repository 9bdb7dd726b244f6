/*
 * Reaches AlbumListActivity through open, which passes the alarm screen's password check. It then
 * drives the album dialogs, the More menu and the alias button as a person would. The helpers
 * create, more and cell tap cells in the grid of whichever dialog is latest, and input and press
 * from AppTest answer the input and confirm dialogs that follow. Results are checked in the list
 * rows, the GreenDaoUtils tables, files on disk, toasts and started Intents. assertAlias checks
 * the launcher component states and the SHOW_ALIAS preference together, because a switch is
 * expected to change all three.
 */
package com.privibex.alarmclock;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.privibex.alarmclock.ad.AdHelper;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.albumlist.AlbumListActivity;
import com.privibex.alarmclock.content.privacy.PrivacyActivity;
import com.privibex.alarmclock.dbModule.AlbumFileItem;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.SPUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The album list, its More menu and its alias button.
 */
public class AlbumListTest extends AppTest {

    /**
     * The alias launcher's class name, used in a ComponentName and compared with the class in the
     * launch Intent.
     */
    private static final String ALIAS = "com.privibex.alarmclock.NoteBookAliasActivity";

    @Test
    @Config(qualifiers = "xxhdpi")
    public void albumListCreatesRenamesAndDeletesAlbums() throws Exception {
        // The ad helper reads the screen once per process; let it read this test's screen.
        Field init = AdHelper.class.getDeclaredField("isInit");
        // The field is private and static, so it is made accessible and set with a null target.
        // Resetting it makes the ad helper read this test's xxhdpi screen.
        init.setAccessible(true);
        init.set(null, false);
        // Reading the counter first lets the check require exactly one full-screen ad from opening
        // the list, whatever earlier tests showed.
        int shown = TTFullScreenVideoAd.shownCount;
        AlbumListActivity list = open(this, false);
        assertEquals(shown + 1, TTFullScreenVideoAd.shownCount);
        // The banner holds one ad view, as wide as the screen in pixels.
        ViewGroup banner = list.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, banner.getChildAt(0).getLayoutParams().width);

        // A name of only spaces is refused with a toast and leaves the input dialog open; "Trips"
        // is then accepted and closes it.
        create(list, "  ");
        assertEquals(app.getString(R.string.dialog_contain_tip_input_album_name), ShadowToast.getTextOfLatestToast());
        assertTrue(alert().isShowing());
        input("Trips");
        assertFalse(alert().isShowing());
        create(list, "Home");
        RecyclerView albums = list.findViewById(R.id.album_list_recycleView);
        // The new album lands in row 1 and starts with 0 pictures.
        assertEquals("Home", text(row(albums, 1), R.id.album_item_title));
        assertEquals("0", text(row(albums, 1), R.id.album_pic_num));

        // A cancelled rename or delete leaves both rows in place.
        slide(row(albums, 0));
        row(albums, 0).findViewById(R.id.edit_ll).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        slide(row(albums, 1));
        row(albums, 1).findViewById(R.id.delete_ll).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, albums.getChildCount());
        assertEquals("Trips", text(row(albums, 0), R.id.album_item_title));
        assertEquals("Home", text(row(albums, 1), R.id.album_item_title));
        // A tap while the list is being updated is ignored.
        AlertDialog cancelled = alert();
        View stale = row(albums, 1);
        // After notifyDataSetChanged, RecyclerView reports no adapter position for the old row
        // view until the next layout. The tap on that stale row is expected to open no dialog, so
        // the latest alert is still the cancelled one.
        albums.getAdapter().notifyDataSetChanged();
        stale.findViewById(R.id.delete_ll).performClick();
        assertSame(cancelled, alert());

        slide(row(albums, 0));
        row(albums, 0).findViewById(R.id.edit_ll).performClick();
        // Renaming through the input dialog updates both the row and the stored album.
        input("Travel");
        assertEquals("Travel", text(row(albums, 0), R.id.album_item_title));
        assertEquals("Travel", GreenDaoUtils.loadAllAlbumListItemBean().get(0).getAlbumName());

        // Ties a picture file and its database row to Home, so deleting the album can be checked
        // to remove the album row, the picture row and the file on disk.
        Long home = GreenDaoUtils.loadAllAlbumListItemBean().get(1).getId();
        File pic = new File(app.getCacheDir(), "home.jpg");
        // One byte is enough because only whether the file exists is checked.
        Files.write(pic.toPath(), new byte[]{1});
        AlbumFileItem item = new AlbumFileItem();
        item.setMPath(pic.getPath());
        item.setAlbumId(home);
        GreenDaoUtils.insertAlbumFileItem(item);
        slide(row(albums, 1));
        row(albums, 1).findViewById(R.id.delete_ll).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, albums.getAdapter().getItemCount());
        assertEquals(1, GreenDaoUtils.loadAllAlbumListItemBean().size());
        assertFalse(pic.exists());
        assertTrue(GreenDaoUtils.loadAllAlbumFileItems(home).isEmpty());
    }

    @Test
    public void moreMenuSwitchesAliasOpensPrivacySetsPasswordAndSendsFeedback() {
        // With a password stored, open needs a single matching pick. The menu cells are tested in
        // order: 0 switches the alias on and then off, 1 starts PrivacyActivity, 2 shows the time
        // picker and stores a new password, and 3 opens feedback.
        AlbumListActivity list = open(this, true);
        more(list, 0);
        assertAlias(true);
        more(list, 0);
        assertAlias(false);

        more(list, 1);
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        more(list, 2);
        pickTime(9, 15);
        assertEquals("0915", SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD));

        more(list, 3);
        // A single space is refused with a toast and keeps the dialog open. "Nice app" closes it
        // and is expected as the last StatService event, prefixed with "feedback:".
        input(" ");
        assertEquals(app.getString(R.string.dialog_input_is_null), ShadowToast.getTextOfLatestToast());
        assertTrue(alert().isShowing());
        input("Nice app");
        assertFalse(alert().isShowing());
        assertEquals("feedback:Nice app", StatService.EVENTS.get(StatService.EVENTS.size() - 1));
    }

    @Test
    public void aliasButtonSwitchesLauncherToAlias() {
        AlbumListActivity list = open(this, true);
        // The button path gives the same alias switch, and the launch Intent for the package then
        // names the alias.
        list.findViewById(R.id.btn_show_alia_activity).performClick();
        assertAlias(true);
        assertEquals(ALIAS, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .getComponent().getClassName());
    }

    /** The password time picked on the alarm screen opens the album list; the first pick sets it. */
    static AlbumListActivity open(AppTest test, boolean passwordStored) {
        // Without a stored password, the first 07:30 pick sets "0730". In both cases the next
        // 07:30 pick matches and starts AlbumListActivity, which follow then builds.
        Activity alarm = test.launch();
        if (passwordStored) {
            SPUtils.getInstance().put(NoteConstants.ALBUM_PWD, "0730");
        } else {
            alarm.findViewById(R.id.layout_add).performClick();
            test.pickTime(7, 30);
        }
        alarm.findViewById(R.id.layout_add).performClick();
        test.pickTime(7, 30);
        return test.follow(AlbumListActivity.class);
    }

    /** The "+" grid dialog's first cell, then the name typed into the input dialog. */
    static void create(Activity list, String name) {
        list.findViewById(R.id.img_new_album).performClick();
        cell(0);
        input(name);
    }

    private static void more(Activity list, int position) {
        list.findViewById(R.id.btn_more).performClick();
        cell(position);
    }

    private static void cell(int position) {
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view_in_dialog);
        // The cell view comes fresh from the grid's adapter, and the position is passed as both
        // position and id. idle then runs the work the click posted.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    private void assertAlias(boolean shown) {
        // When shown is true, NoteBookActivity is disabled, the alias is enabled and SHOW_ALIAS is
        // "true". When it is false, all three are reversed and SHOW_ALIAS reads "", which SPUtils
        // returns for a key never stored.
        assertEquals(shown ? COMPONENT_ENABLED_STATE_DISABLED : COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, NoteBookActivity.class)));
        assertEquals(shown ? COMPONENT_ENABLED_STATE_ENABLED : COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ALIAS)));
        assertEquals(shown ? "true" : "", SPUtils.getInstance().getString(NoteConstants.SHOW_ALIAS));
    }
}
