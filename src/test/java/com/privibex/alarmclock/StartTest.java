/*
 * Launches the main activity and prints the text of each shown TextView under the alarm fragment
 * container. It then checks what start-up set up: MediaLoader as the album loader and the
 * application context in ContextUtils. It also checks the alarm list, the add button, the two
 * empty-state texts and the privacy dialog with its link text.
 */
package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privibex.alarmclock.utils.ContextUtils;
import com.yanzhenjie.album.Album;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: the launcher opens the alarm screen, whose texts it
 * prints.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsAlarmScreen() {
        Activity activity = launch();
        print(activity.findViewById(R.id.alarm_fragment_container));

        // Launch alone must configure Album, before any album screen is opened.
        assertTrue(Album.getAlbumConfig().getAlbumLoader() instanceof MediaLoader);
        assertNotNull(ContextUtils.getApplicationContext());
        assertTrue(activity.findViewById(R.id.alarm_recycleView).isShown());
        assertTrue(activity.findViewById(R.id.layout_add).isShown());
        assertTrue(activity.findViewById(R.id.no_alarm_text).isShown());
        assertTrue(activity.findViewById(R.id.no_pwd_text).isShown());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Compared with the string resource, so the check holds in any locale.
        assertEquals(activity.getString(R.string.privacy_link), text(privacy.getWindow().getDecorView(), R.id.privacy_link));
    }

    /**
     * Walks the tree depth-first, printing shown TextViews and recursing into each child of a
     * group in order; hidden TextViews and other views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
