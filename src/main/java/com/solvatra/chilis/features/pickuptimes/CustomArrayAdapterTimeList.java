/*
 * Renders pickup time slots for a spinner, treating a slot as not available when it appears in the
 * blocked list, or treating every slot that way when no times remain today. isEnabled decides
 * which rows accept selection, and getDropDownView greys and suffixes the same rows in the open
 * list. getView shows a select_a_time prompt in the closed spinner for blank entries, for a
 * leading placeholder, or whenever today is unavailable. Blocked slots are matched against the raw
 * item text by exact string equality.
 */
package com.solvatra.chilis.features.pickuptimes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvatra.chilis.R;

import java.util.List;
import java.util.Objects;

public class CustomArrayAdapterTimeList extends ArrayAdapter<String> {

    public Context context;
    /**
     * Held as passed; a slot counts as blocked only when an entry equals its item text exactly.
     */
    public List<String> orderGovernorBlockedTimesList;

    public boolean isTimesAvailableForToday;

    /**
     * When false, position 0 is treated as a placeholder: getView shows the prompt there and
     * getDropDownView leaves it unstyled.
     */
    public boolean displaySelectTimeOption;
    public CustomArrayAdapterTimeList(Context ctx, List<String> orderGovernorBlockedTimesList, boolean isTimesAvailableForToday, boolean displaySelectTimeOption) {
        super(ctx, R.layout.spinner_date);
        context = ctx;
        this.orderGovernorBlockedTimesList = orderGovernorBlockedTimesList;
        this.isTimesAvailableForToday = isTimesAvailableForToday;
        this.displaySelectTimeOption = displaySelectTimeOption;
    }

    /**
     * Uses List.contains, so matching is by equals; a null list makes this throw
     * NullPointerException.
     */
    public boolean checkIfTimeSlotNeedsToBeBlocked(String timeToConvert) {
        return orderGovernorBlockedTimesList.contains(timeToConvert);
    }
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        // With no times today, every non-empty row gets " - " plus not_available, and empty rows
        // are only turned light grey.
        if (!isTimesAvailableForToday) {
            isEnabled(position);
            v.setTextColor(Color.LTGRAY);
            if (!v.getText().toString().equals("")) {
                v.setAllCaps(false);
                v.setText(v.getText().toString() + " - " + context.getString(R.string.not_available));
                v.setAllCaps(true);
            }
        } else if (!displaySelectTimeOption && position == 0) {
            isEnabled(position);
        } else if (v.getText().toString().equals("")) {
            isEnabled(position);
        } else if (checkIfTimeSlotNeedsToBeBlocked(v.getText().toString())) {
            v.setTextColor(Color.LTGRAY);
            isEnabled(position);
            v.setAllCaps(false);
            v.setText(v.getText().toString() + " - " + context.getString(R.string.not_available));
            v.setAllCaps(true);
        } else {
            v.setBackgroundColor(Color.WHITE);
            v.setTextColor(Color.GRAY);
            isEnabled(position);

        }
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        // Branch order decides the closed-spinner text: today unavailable, then blank item, then
        // leading placeholder all show the prompt, before blocked and normal slots.
        if (!isTimesAvailableForToday) {
            v.setTextColor(Color.GRAY);
            v.setText(getContext().getString(R.string.select_a_time));
            v.setAllCaps(false);
            isEnabled(position);
        } else if (v.getText().toString().equals("")) {
            v.setTextColor(Color.GRAY);
            v.setText(getContext().getString(R.string.select_a_time));
            v.setAllCaps(false);
        } else if (!displaySelectTimeOption && position == 0) {
            v.setTextColor(Color.GRAY);
            v.setText(getContext().getString(R.string.select_a_time));
            v.setAllCaps(false);
        } else if (checkIfTimeSlotNeedsToBeBlocked(v.getText().toString())) {
            v.setFocusableInTouchMode(false);
            v.setTextColor(Color.LTGRAY);
            isEnabled(position);
            v.setAllCaps(false);
            // Unlike the drop-down branch, caps are left off here after the suffix is added.
            v.setText(v.getText().toString() + " - " + context.getString(R.string.not_available));
        } else {
            v.setBackgroundColor(Color.WHITE);
            v.setTextColor(Color.GRAY);
            isEnabled(position);
        }
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        if (!isTimesAvailableForToday) {
            return false;
        } else if (checkIfTimeSlotNeedsToBeBlocked(getItem(position))) {
            return false;
        } else {
            // Objects.equals tolerates a null item without throwing.
            return !Objects.equals(getItem(position), "");
        }
    }

}
