package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.utils.BackgroundTaskUtils;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android does and acts on its screens the way a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final android.app.Application app = RuntimeEnvironment.getApplication();

    /** The activity behind the launcher entry that is enabled now. */
    protected Activity launch() {
        // The launch intent names whichever entry is enabled, NoteBookActivity or its alias. The
        // activity built is always NoteBookActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(NoteBookActivity.class, intent).setup().get();
    }

    /** Starts the activity that the last started Intent names, as the system would. */
    protected <T extends Activity> T follow(Class<T> type) {
        // Takes the next started intent off the queue and fails if it names another class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle() {
        // The worker looper runs first so that results it posts back to the main looper are
        // handled in the second step.
        shadowOf(BackgroundTaskUtils.WORKER_THREAD.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the shown time picker and presses its OK. */
    protected void pickTime(int hour, int mins) {
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.picker_hour)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.picker_mins)).setValue(mins);
        // OK reads the pickers' current values, so setting them directly is enough even though
        // setValue fires no change listener.
        picker.findViewById(R.id.btn_picker_ok).performClick();
        idle();
    }

    protected static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void press(int button) {
        alert().getButton(button).performClick();
        idle();
    }

    /** Types into the shown input dialog and presses its OK. */
    protected static void input(String text) {
        ((EditText) alert().findViewById(android.R.id.edit)).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Lets the list lay out and answers the row at that position. */
    protected static View row(RecyclerView list, int position) {
        // Idling first lets pending work and layout finish, since findViewByPosition returns null
        // for a row not laid out yet.
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Slides a row open with a finger moving left, as a person opens it. */
    protected static void slide(View row) {
        View scroll = row.findViewById(R.id.ElasticHorizontalScrollView);
        // Down at x=300, then moves to 200 and 190 on the same y: a 110 px swipe to the left.
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 10, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 190, 10, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 190, 10, 0));
        // A simulated second lets the row's snap animation run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing draws by itself here; one frame lets the rows' scroll animations end.
        View root = row.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
