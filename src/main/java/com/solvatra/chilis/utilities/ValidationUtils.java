/*
 * Form checks: one reports whether any EditText in a collection currently shows an error, the
 * other matches a ten-digit phone number against a fixed pattern.
 */
package com.solvatra.chilis.utilities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for Validation utility functions
 */
public class ValidationUtils {

    /**
     * Only reads error text that was set elsewhere; returns false at the first EditText with a
     * non-empty error, ignores other view types, and returns true for an empty collection.
     */
    public static boolean validateFormFields(Collection<View> fields) {
        for (View v : fields) {
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                if (!TextUtils.isEmpty(TextUtils.isEmpty(et.getError()) ? null : et.getError().toString())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean validatePhoneNumber(String phoneNumber) {
        // A leading "(" passes this check, but the pattern below still requires the first and
        // fourth digits to be 2-9.
        if (phoneNumber == null || phoneNumber.startsWith("0") || phoneNumber.startsWith("1")) {
            return false;
        } else {
            // Ten digits with optional parentheses around the first three and an optional "-", "."
            // or "●" separator, e.g. "(212)555-1234" or "212.555.1234"; spaces are not allowed.
            Pattern pattern = Pattern.compile("^\\(?([2-9][0-9]{2})\\)?[-.●]?([2-9][0-9]{2})[-.●]?([0-9]{4})$");
            Matcher matcher = pattern.matcher(phoneNumber);
            return matcher.matches();
        }
    }


}
