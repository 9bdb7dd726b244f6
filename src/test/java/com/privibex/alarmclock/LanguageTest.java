/*
 * Checks the empty-alarm text under a Chinese and a French locale qualifier, and after
 * Application.initAppLanguage forces Chinese.
 */
package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The screens follow the system language, Chinese or else English.
 */
public class LanguageTest extends AppTest {

    @Test
    @Config(qualifiers = "zh")
    public void chineseSystemShowsChinese() {
        Activity activity = launch();
        assertEquals("暂无闹钟", text(activity.findViewById(android.R.id.content), R.id.no_alarm_text));
    }

    /**
     * Any language other than Chinese is expected to fall back to the English text.
     */
    @Test
    @Config(qualifiers = "fr")
    public void otherSystemShowsEnglish() {
        Activity activity = launch();
        assertEquals("No alarms", text(activity.findViewById(android.R.id.content), R.id.no_alarm_text));
    }

    @Test
    public void forcedLanguageReachesTheResources() {
        // Called before launch so that the activity is created with the forced language.
        Application.initAppLanguage(app, "zh");
        assertEquals("暂无闹钟", text(launch().findViewById(android.R.id.content), R.id.no_alarm_text));
    }
}
