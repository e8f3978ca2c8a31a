/*
 * Renders pickup dates for a spinner, cutting each label down to its first three tokens and, when
 * no times remain for today, disabling the "Today" entry and blanking the first row.
 * getDropDownView styles the rows of the open list, while getView styles the closed spinner. When
 * today is unavailable, the closed spinner shows a select_a_date prompt at position 0. When ASAP
 * is off, it shows the second entry in place of the first. Both views read flags fixed at
 * construction.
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

public class CustomArrayAdapterDateList extends ArrayAdapter<String> {

    public Context context;
    /**
     * When false, drop-down rows containing "Today" are greyed and marked not available, and a
     * first row without "Today" is blanked and disabled.
     */
    public boolean isTimesAvailableForToday;

    /**
     * Only read by getView, and only when today is available: if false, the closed spinner at
     * position 0 shows the entry at position 1.
     */
    public boolean isAsapEnabled;

    public CustomArrayAdapterDateList(Context ctx, boolean isTimesAvailableForToday, boolean isAsapEnabled) {
        super(ctx, R.layout.spinner_date);
        context = ctx;
        this.isTimesAvailableForToday = isTimesAvailableForToday;
        this.isAsapEnabled = isAsapEnabled;
    }

    /**
     * Splits on runs of commas and whitespace and keeps the first three tokens, so a label with
     * tokens A, B, C, D becomes "A, B C" and any later token is dropped; with fewer than three
     * tokens the input comes back unchanged.
     */
    private static String removeYearFromDate(String dateStr) {
        String[] parts = dateStr.split("[,\\s]+");
        if (parts.length >= 3) {
            String month = parts[0];
            String day = parts[1];
            String date = parts[2];

            return month + ", " + day + " " + date;
        }
        return dateStr; // Return original string if it doesn't have the expected format
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // ArrayAdapter built with only a layout resource needs the row's root to be a TextView, so
        // the cast holds for spinner_date.
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        String input = v.getText().toString();
        String result = removeYearFromDate(input);
        v.setText(result);

        // The "Today" test runs on the shortened text, and the label then gets " - " plus the
        // not_available string appended.
        if (!isTimesAvailableForToday && v.getText().toString().contains("Today")) {
            v.setFocusable(false);
            v.setClickable(false);
            v.setEnabled(false);
            v.setOnClickListener(null);
            v.setBackgroundColor(Color.WHITE);
            v.setTextColor(Color.LTGRAY);
            v.setAllCaps(true);

            String text = v.getText().toString() + " - " + context.getString(R.string.not_available);
            v.setText(text);
        } else if (!isTimesAvailableForToday && position == 0) {
            v.setFocusable(false);
            v.setClickable(false);
            v.setEnabled(false);
            v.setOnClickListener(null);
            v.setAllCaps(true);
            v.setBackgroundColor(Color.WHITE);
            v.setText("");
        } else {
            v.setBackgroundColor(Color.WHITE);
            v.setTextColor(Color.GRAY);
            v.setAllCaps(true);
        }
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner reuses the drop-down row layout from the parent class, so both views
        // share spinner_date.
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        String input = v.getText().toString();
        String result = removeYearFromDate(input);
        v.setText(result);
        // The today-unavailable case wins over the ASAP case, so position 0 then shows the prompt
        // with normal casing.
        if (!isTimesAvailableForToday && position == 0) {
            v.setTextColor(Color.GRAY);
            v.setText(getContext().getString(R.string.select_a_date));
            v.setAllCaps(false);
        } else if (!isAsapEnabled && position == 0) {
            // Re-inflates using item 1 with the same convertView, so with ASAP off the closed
            // spinner never shows item 0; this needs at least two items.
            v = (TextView) super.getDropDownView(1, convertView, parent);
            v.setText(removeYearFromDate(v.getText().toString()));
        }
        return v;
    }


}
