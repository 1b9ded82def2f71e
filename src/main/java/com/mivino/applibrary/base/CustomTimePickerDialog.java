package com.mivino.applibrary.base;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A time picker dialog for whole hours: the minute is kept at 0 while the user picks, and the
 * listener always receives 0 as the minute.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    public CustomTimePickerDialog(Context context, final OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        // The picker opens at minute 0 whatever minute is passed in.
        super(context, new OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (listener != null) {
                    // The picked minute is dropped, so the listener always gets a whole hour.
                    listener.onTimeSet(view, hourOfDay, 0);
                }
            }
        }, hourOfDay, 0, is24HourView);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        if (minute != 0) {
            // Set only when needed, since setting the minute calls onTimeChanged again; with 0
            // that call stops here.
            view.setCurrentMinute(0);
        }
    }
}
