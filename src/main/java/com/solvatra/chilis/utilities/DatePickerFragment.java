/*
 * Wraps a platform DatePickerDialog in a DialogFragment. The starting date and two mode flags come
 * from a Bundle passed to setArguments, and the date listener comes from setCallBack; both must be
 * called before the dialog is built. Birthdate mode confines the picker to a single fixed year and
 * hides the year spinner. Visit-date mode sets a title and blocks later dates.
 */
package com.solvatra.chilis.utilities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.Calendar;

@Instrumented
public class DatePickerFragment extends DialogFragment implements TraceFieldInterface {

    public static final String TAG = DatePickerFragment.class.getCanonicalName();
    public static final String YEAR = "date_picker_year";
    public static final String MONTH = "date_picker_month";
    public static final String DAY = "date_picker_day";
    public static final String IS_BIRTHDATE_PICKER = "is_birthdate_picker";
    public static final String IS_MVR_DATE_PICKER = "is_mvrdate_picker";

    /**
     * Holds the trace object handed in through _nr_setTrace by the instrumentation interface.
     */
    public Trace _nr_trace;

    private int year;
    private int month;
    private int day;

    private boolean isBirthdatePicker = false;
    private boolean isMvrDatePicker = false;

    private DatePickerDialog.OnDateSetListener onDateSetListener;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The month is zero-based, as DatePickerDialog expects; the listener set through
        // setCallBack is passed straight to the dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, day);

        datePickerDialog.getDatePicker().setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);

        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);

        Calendar cReturn = Calendar.getInstance();

        if (isBirthdatePicker) {

            // 1904 is a leap year, so 29 February stays selectable while only month and day can
            // change.
            cReturn.set(1904, 0, 1);
            datePicker.setMinDate(cReturn.getTimeInMillis());

            cReturn.set(1904, 11, 31);
            datePicker.setMaxDate(cReturn.getTimeInMillis());

            // An id of 0 means the platform has no view of that name, and the hiding step is
            // skipped.
            int yearSpinnerId = getActivity().getResources().getIdentifier("android:id/year", null, null);
            if (yearSpinnerId != 0){
                datePicker.findViewById(yearSpinnerId).setVisibility(View.GONE);
            }

        }

        if (isMvrDatePicker) {
            datePickerDialog.setTitle("Select your visit date");
            // cReturn still holds the current time unless the birthdate branch ran, in which case
            // it holds 31 December 1904; in visit-date mode alone no future date can be picked.
            datePicker.setMaxDate(cReturn.getTimeInMillis());
        }

        return datePickerDialog;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        try {
            // A missing key reads as 0 or false; a null bundle throws inside the try, so the
            // fields keep their earlier values.
            this.year = args.getInt(YEAR);
            this.month = args.getInt(MONTH);
            this.day = args.getInt(DAY);
            this.isBirthdatePicker = args.getBoolean(IS_BIRTHDATE_PICKER);
            this.isMvrDatePicker = args.getBoolean(IS_MVR_DATE_PICKER);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Must be set before the dialog is created, since onCreateDialog reads it only once.
     */
    public void setCallBack(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }
}
