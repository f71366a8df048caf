/*
 * Opens a time picker dialog set to the current time and hands the chosen time to a TimeValue
 * callback as 12-hour text.
 */
package com.valvitro.utilities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A time picker opening at the current time; the picked time reaches TimeValue as, for
 * example, "02:30 PM".
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public interface TimeValue {
        void getTimeValue(String time);
    }

    private final TimeValue timeValue;

    public TimePickerFragment(TimeValue timeValue) {
        this.timeValue = timeValue;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        // The dialog follows the device's 24-hour setting, but the text handed on is always in
        // 12-hour form.
        return new TimePickerDialog(getActivity(), this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Starts from the current date and changes only the hour and minute; the date part is
        // never formatted.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        // hh pads to two digits and Locale.US fixes the AM/PM text: 9:05 gives "09:05 AM" and 0:15
        // gives "12:15 AM".
        timeValue.getTimeValue(new SimpleDateFormat("hh:mm a", Locale.US).format(time.getTime()));
    }
}
