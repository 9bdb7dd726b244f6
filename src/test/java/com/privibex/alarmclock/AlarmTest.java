/*
 * Drives the alarm screen through NoteBookActivity the way a person would: launch it, tap add,
 * pick a time, slide rows and press buttons. Results are checked in the visible rows, in the
 * AlarmItem rows read through GreenDaoUtils, in the ALBUM_PWD preference, in toasts and in the
 * Intent started next. Whether a picked time becomes an alarm or a password depends on ALBUM_PWD.
 * Tests that want alarms store "0730" first. Tests without a stored password see the first pick
 * stored as the password and a matching later pick open the album list.
 */
package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.albumlist.AlbumListActivity;
import com.privibex.alarmclock.content.privacy.PrivacyActivity;
import com.privibex.alarmclock.dbModule.AlarmItem;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.privibex.alarmclock.utils.SPUtils;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;

/**
 * The alarm screen, its password, its privacy dialog and its slide rows.
 */
public class AlarmTest extends AppTest {

    /**
     * Reads the times as hour and minute pairs; for example, (6, 5, 21, 45) adds the alarms 06:05
     * and 21:45. An odd count throws ArrayIndexOutOfBoundsException at times[i + 1].
     */
    private RecyclerView addAlarms(Activity activity, int... times) {
        for (int i = 0; i < times.length; i += 2) {
            activity.findViewById(R.id.layout_add).performClick();
            pickTime(times[i], times[i + 1]);
        }
        return activity.findViewById(R.id.alarm_recycleView);
    }

    @Test
    public void alarmsAreAddedSwitchedAndDeleted() {
        // A stored password that matches neither picked time makes both picks become alarms
        // instead of setting or using the password.
        SPUtils.getInstance().put(NoteConstants.ALBUM_PWD, "0730");
        Activity activity = launch();
        RecyclerView list = addAlarms(activity, 6, 5, 21, 45);

        // Rows keep the order the alarms were added in, and the hour shows zero-padded as "06".
        assertEquals("06", text(row(list, 0), R.id.alarm_time_hour));
        assertEquals("45", text(row(list, 1), R.id.alarm_time_mins));
        assertFalse(activity.findViewById(R.id.no_alarm_text).isShown());
        // The database agrees with the list: the second alarm has hour "21" and is switched on
        // when created.
        List<AlarmItem> alarms = GreenDaoUtils.loadAllAlarmItem();
        assertEquals("21", alarms.get(1).getHour());
        assertTrue(alarms.get(1).getAlarmSwitch());

        SwitchButton toggle = row(list, 1).findViewById(R.id.alarm_toggle);
        // Idling the looper for a second lets the switch animation and any posted work finish
        // before both the view and the database are checked.
        toggle.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(toggle.isChecked());
        assertFalse(GreenDaoUtils.loadAllAlarmItem().get(1).getAlarmSwitch());

        // The delete button is reached only after sliding the row open.
        slide(row(list, 0));
        row(list, 0).findViewById(R.id.delete_ll).performClick();
        // Once 06:05 is deleted, 21:45 moves up to position 0, and both the adapter and the
        // database hold one alarm.
        assertEquals("21", text(row(list, 0), R.id.alarm_time_hour));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, GreenDaoUtils.loadAllAlarmItem().size());
    }

    @Test
    public void firstPickedTimeBecomesThePasswordThatOpensTheAlbum() {
        Activity activity = launch();
        // With no password stored, the 07:30 pick is saved as "0730", a toast confirms it and the
        // no-password hint hides.
        addAlarms(activity, 7, 30);
        assertEquals("0730", SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD));
        assertEquals(activity.getString(R.string.dialog_contain_pwd_set_success), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.no_pwd_text).isShown());

        // Picking the same time again matches the password and starts AlbumListActivity, and
        // neither pick leaves an alarm behind.
        addAlarms(activity, 7, 30);
        follow(AlbumListActivity.class);
        assertTrue(GreenDaoUtils.loadAllAlarmItem().isEmpty());
    }

    @Test
    public void cancelledPickerSetsNothing() {
        Activity activity = launch();
        activity.findViewById(R.id.layout_add).performClick();
        // Cancel closes the window without reaching the listener, so the password stays "" and the
        // hint stays visible.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_picker_cancel).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals("", SPUtils.getInstance().getString(NoteConstants.ALBUM_PWD));
        assertTrue(activity.findViewById(R.id.no_pwd_text).isShown());
    }

    @Test
    public void privacyDialogAgreesOrLeaves() {
        Activity activity = launch();
        // The first launch shows the privacy dialog; agreeing closes it and leaves the activity
        // running.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.botton_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        Activity again = launch();
        // Not agreeing is pressed on the latest dialog after a second launch, and that second
        // activity is expected to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.botton_not_agree).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyLinkShowsBundledPage() throws Exception {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_link).performClick();
        // The link leads to PrivacyActivity, whose WebView loads the page from the app's assets.
        // The asset is then opened directly to check that it exists and holds HTML.
        PrivacyActivity privacy = follow(PrivacyActivity.class);
        WebView page = privacy.findViewById(R.id.privacy_webview);
        assertEquals("file:///android_asset/alarmqike.htm", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = app.getAssets().open("alarmqike.htm")) {
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("<html"));
        }
    }

    @Test
    public void openingOneRowClosesTheOpenOne() {
        SPUtils.getInstance().put(NoteConstants.ALBUM_PWD, "0730");
        // Two alarms with a stored password give two rows that can slide open. Opening the second
        // row is expected to scroll the first back to 0, so only one row is open at a time.
        RecyclerView list = addAlarms(launch(), 6, 5, 8, 15);
        View first = row(list, 0).findViewById(R.id.ElasticHorizontalScrollView);
        View second = row(list, 1).findViewById(R.id.ElasticHorizontalScrollView);
        slide(row(list, 0));
        assertTrue(first.getScrollX() > 0);
        slide(row(list, 1));
        assertEquals(0, first.getScrollX());
        assertTrue(second.getScrollX() > 0);
    }
}
