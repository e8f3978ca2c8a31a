/*
 * Static helpers, holding no state, for parsing, formatting and comparing date strings, checking
 * text input, clearing text views, reading a saved token from default shared preferences and
 * opening a map URI. Every date helper builds a new SimpleDateFormat on each call rather than
 * sharing one instance.
 */
package com.solvatra.chilis.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Used for default utility functions
 */
public class Utils {
    private static final String TAG = Utils.class.getName();
    private static final String PREFS_REGISTRATION_ID = "RegistrationID";

    /**
     * Shared pattern for getFutureDate and stringDateComparison, so a string written by one can be
     * parsed by the other.
     */
    public static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.getDefault());
    }

    /**
     * Same fields as dateFormat, but with a literal T between date and time and a zone-offset
     * suffix.
     */
    public static SimpleDateFormat dateFormatter() {
        return new SimpleDateFormat("MM-dd-yyyy'T'HH:mm:ssZZZZZ", Locale.getDefault());
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }

    /**
     * EditText is a subclass of TextView, so both branches clear the text the same way; a view of
     * any other type is left unchanged.
     */
    public static void clearText(View v) {
        if (v instanceof EditText) {
            ((EditText) v).setText("");
        } else if (v instanceof TextView) {
            ((TextView) v).setText("");
        }
    }

    /**
     * Returns false for null, for non-numeric text and for values outside the int range, e.g.
     * "2147483648"; leading "+" or "-" is accepted.
     */
    public static boolean isValidInteger(String value) {
        boolean isValid = true;
        try {
            Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException ex) {
            isValid = false;
            ex.getMessage();
        }
        return isValid;
    }

    /**
     * Inclusive at both ends: a currentDateTime equal to startDate or endDate counts as in
     * between.
     */
    public static boolean isDateTimeInBetween(Date startDate, Date endDate, Date currentDateTime) {
        return !(currentDateTime.before(startDate)) && !(currentDateTime.after(endDate));
    }

    /**
     * Compares calendar days in the default time zone, not a 24-hour window; stepping back with
     * Calendar.add handles month and year rollover, e.g. the first day of a month maps to the last
     * day of the previous month.
     */
    public static boolean isDateYesterday(long date) {
        Calendar current = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        current.add(Calendar.DATE, -1);
        return current.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && current.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && current.get(Calendar.DATE) == cal.get(Calendar.DATE);
    }

    /**
     * Returns an empty string when the input cannot be parsed.
     */
    public static String formatAbbreviatedDate(String date) {
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
        SimpleDateFormat sdfOutput = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String formattedDate = "";
        try {
            formattedDate = sdfOutput.format(sdfInput.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * A yyyy-MM-dd string is rewritten as abbreviated month, day and year; input that cannot be
     * parsed returns an empty string instead of throwing.
     */
    public static String formatRewardExpireDate(String date) {
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        Date expirationDate;
        try {
            expirationDate = sdfInput.parse(date);
        } catch (ParseException e) {
            e.getMessage();
            return "";
        }
        SimpleDateFormat sdfOutput = new SimpleDateFormat("MMM dd, yyyy");
        return sdfOutput.format(expirationDate);
    }

    /**
     * True when currentDate is the same moment as dateToCompare or later; if either string fails
     * to parse with dateFormat, the result is false.
     */
    public static Boolean stringDateComparison(String currentDate, String dateToCompare) {
        try {
            Date statementDate = dateFormat().parse(currentDate);
            Date scheduledDate = dateFormat().parse(dateToCompare);
            if (statementDate != null && scheduledDate != null) {
                return statementDate.compareTo(scheduledDate) >= 0;
            }
        } catch (ParseException e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Returns an empty string both when nothing is stored and when reading fails, for example if
     * the stored value is not a String.
     */
    public static String getSavedDeviceToken(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        try {
            return sharedPreferences.getString(PREFS_REGISTRATION_ID, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static Date addMinutesToDate(int minutes, Date beforeTime) {
        final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs
        long currentTime = beforeTime.getTime();
        // The int minutes is promoted to long before multiplying, so large counts do not overflow;
        // negative minutes move the time backwards.
        return new Date(currentTime + (minutes * ONE_MINUTE_IN_MILLIS));
    }

    public static void onOpenMapEvent(Context mContext, Uri uri) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-Activity context; if no app can handle the URI the
        // call does nothing.
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            // No activity can handle the intent; ignore.
        }
    }

    public static String getFormattedDateOfBirth(String input) {
        // Expects three slash-separated numbers, month first; fewer parts or non-numeric parts
        // throw a runtime exception.
        String[] dob = input.split("/");
        int month = Integer.parseInt(dob[0]) - 1;
        int day = Integer.parseInt(dob[1]);
        int year = Integer.parseInt(dob[2]);
        return String.format("%s-%s-%s", String.valueOf(year), String.valueOf(month), String.valueOf(day));
    }

    /**
     * Calendar.add rolls over into later months and years; the result uses dateFormat so
     * stringDateComparison can read it back.
     */
    public static String getFutureDate(int days) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateFormat().format(calendar.getTime());
    }
}
