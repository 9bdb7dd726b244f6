/*
 * Inflates the time picker layout into a focusable popup and sets up its two number pickers, hours
 * 0 to 23 and minutes 0 to 59, both starting at the current time and both shown zero-padded
 * through twoDigits. OK and cancel share one click handler. It reads the pickers only for OK and
 * only when a listener has been set through setBirthdayListener, then dismisses the window in
 * every case. A listener set after OK was pressed sees nothing, because the window is already
 * gone.
 */
package com.privibex.alarmclock.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.privibex.alarmclock.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time picker window: an hour (00-23) and a minute (00-59), starting at the current time. OK hands
 * both on as two-digit strings and closes the window; cancel only closes it.
 */
public class ChangeDatePopwindow2 extends PopupWindow implements View.OnClickListener {

    private NumberPicker hourPicker;
    private NumberPicker minsPicker;
    private OnBirthListener onBirthListener;

    public ChangeDatePopwindow2(Context context) {
        // The width fills the parent and the height wraps the layout; the final true makes the
        // window focusable, so it takes key events such as back.
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_time_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        Calendar now = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, which matches the picker's maximum of 23; HOUR would give
        // only 0 to 11.
        hourPicker = initPicker(view, R.id.picker_hour, 23, now.get(Calendar.HOUR_OF_DAY));
        minsPicker = initPicker(view, R.id.picker_mins, 59, now.get(Calendar.MINUTE));
        view.findViewById(R.id.btn_picker_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_picker_cancel).setOnClickListener(this);
    }

    private NumberPicker initPicker(View view, int id, int maxValue, int value) {
        NumberPicker picker = view.findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        // The formatter changes only the displayed text: a value of 5 shows as "05", but getValue
        // still returns 5.
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return twoDigits(value);
            }
        });
        return picker;
    }

    private static String twoDigits(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale is; for example, 9 becomes
        // "09" and 23 stays "23".
        return String.format(Locale.US, "%02d", value);
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, OK just closes the window like cancel.
        if (v.getId() == R.id.btn_picker_ok && onBirthListener != null) {
            onBirthListener.onClick(twoDigits(hourPicker.getValue()), twoDigits(minsPicker.getValue()));
        }
        // Runs for both buttons, so any click closes the window.
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String hour, String mins);
    }
}
