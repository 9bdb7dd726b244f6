/*
 * Shows a page bundled in the app's assets in a WebView, with dark status-bar icons, and lets the
 * activity's fragments handle Back before the default handling runs.
 */
package com.privibex.alarmclock.content.privacy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandlerHelper;

public class PrivacyActivity extends AppCompatActivity {
    private String TAG = "PrivacyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_privacy);
        View decorView = getWindow().getDecorView();
        // The light-status-bar flag switches status-bar icons to dark, to suit a light page
        // background.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        WebView privacyWebView = findViewById(R.id.privacy_webview);
        privacyWebView.loadUrl("file:///android_asset/alarmqike.htm");
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // handleBackPress returns true when a fragment consumed Back; only otherwise does the
        // default Back handling run.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
