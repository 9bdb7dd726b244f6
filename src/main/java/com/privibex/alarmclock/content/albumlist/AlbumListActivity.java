package com.privibex.alarmclock.content.albumlist;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.ad.AdHelper;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandlerHelper;
import com.privibex.alarmclock.utils.AlbumUtils;

/**
 * Hosts the album list once the password is entered. It closes itself when the app leaves the
 * screen, so the album is locked again, unless the album page has opened the picker or gallery.
 */
public class AlbumListActivity extends AppCompatActivity {
    private String TAG = "AlbumListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the notebook layout; the fragment goes into its notebook_layout container.
        setContentView(R.layout.activity_notebook);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.notebook_layout, new AlbumListFragment()).commit();
        // The video that NoteBookActivity preloads is for this screen.
        AdHelper.showFullVideoAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return here turns closing back on. AlbumFragment clears it just before opening the
        // picker or gallery, so only that one trip away keeps this screen alive.
        AlbumUtils.setCanCloseAlbumActivity(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop comes whenever another screen covers this one, so with the flag set the album is
        // closed and needs the password again.
        if (AlbumUtils.isCanCloseAlbumActivity()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
