/*
 * Shows a date picker dialog limited to one calendar year. The constructor saves the starting date
 * and the callback, then builds the view. It inflates a DatePicker, pins its range to January 1
 * through December 31 of the given year, and hides the year spinner when the platform layout has
 * one. The OK button passes the picked year, month and day to the OnDateSetListener. Cancel
 * cancels the dialog.
 */
package com.solvatra.chilis.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.solvatra.chilis.R;

import java.util.Calendar;

public class ChilisDatePicker extends AlertDialog implements
        DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {
    private DatePicker datePicker;
    private Context context;
    private OnDateSetListener dateSetListener;
    private int dayOfMonth;
    private int monthOfYear;
    private int year;
    /**
     * Holds the dialog's own themed context from getContext(), so the inflated picker takes the
     * dialog theme; the context field is used only for resources.
     */
    private Context themeContext;

    public ChilisDatePicker(Context context,
                           OnDateSetListener callBack,
                           int year,
                           int monthOfYear,
                           int dayOfMonth) {

        super(context);

        this.dateSetListener = callBack;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        themeContext = getContext();
        this.context = context;

        createDatePicker();
    }

    private void createDatePicker() {

        LayoutInflater inflater =
                LayoutInflater.from(themeContext);

        datePicker = (DatePicker) inflater.inflate(
                R.layout.view_date_picker, null);

        // Registers this dialog as the change listener, so each change goes to onDateChanged.
        datePicker.init(year, monthOfYear, dayOfMonth, this);

        Calendar cReturn = Calendar.getInstance();

        // Calendar months are zero-based, so 0 is January and 11 is December. For year 2020 the
        // picker is held between 1 January and 31 December 2020.
        cReturn.set(year, 0, 1);
        datePicker.setMinDate(cReturn.getTimeInMillis());

        cReturn.set(year, 11, 31);
        datePicker.setMaxDate(cReturn.getTimeInMillis());

        // getIdentifier returns 0 when no id of that name exists, and findViewById can return null
        // when the picker layout has no year spinner; in both cases the picker keeps its year
        // field.
        int yearSpinnerId = context.getResources().getIdentifier("android:id/year", null, null);
        if (yearSpinnerId != 0) {
            View yearSpinner = datePicker.findViewById(yearSpinnerId);
            if (yearSpinner != null) {
                yearSpinner.setVisibility(View.GONE);
            }
        }

        setView(datePicker);

        setButton(BUTTON_POSITIVE, context.getResources()
                .getString(android.R.string.ok), this);

        setButton(BUTTON_NEGATIVE, context.getResources()
                .getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (dateSetListener != null) {
                    // Clearing focus first lets a spinner's text field finish editing before the
                    // year, month and day are read.
                    datePicker.clearFocus();
                    dateSetListener
                            .onDateSet(
                                    datePicker,
                                    datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());
                }
                break;
            case BUTTON_NEGATIVE:
                // Unlike the positive branch, this goes through cancel(), so any cancel listener
                // on the dialog runs.
                cancel();
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Re-initialises the picker at the new date and keeps this dialog as its listener.
        datePicker.init(year, month, day, this);
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view,
                              int year,
                              int monthOfYear,
                              int dayOfMonth);
    }
}
