/*
 * Lets the platform formatting watcher reformat the number first, then checks the digits on each
 * text change and sets an error message on the bound EditText.
 */
package com.solvatra.chilis.utilities;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.widget.EditText;

public class ChilisPhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {

    public static final String TAG = ChilisPhoneNumberTextWatcher.class.getCanonicalName();
    private EditText editText;

    public ChilisPhoneNumberTextWatcher(EditText editText){
        this.editText = editText;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence originalStringFromNSDataDetector, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(originalStringFromNSDataDetector, start, lengthBefore, lengthAfter);

        // Keeps only digits and dots, so "(212) 555-1234" becomes "2125551234", while
        // "212.555.1234" keeps its dots, has length 12 and skips the ten-digit check.
        String s = originalStringFromNSDataDetector.toString().replaceAll("[^\\d.]", "");

        // Only an input with no digits or dots left can reach this error.
        if(Utils.isNullOrEmpty(s) && s.length() == 0) {
            editText.setError("Phone Number is required.");
        }

        // The length test and the pattern are both applied to the stripped
        // digits. Area code and exchange must each start with 2 to 9.
        if(s.length() == 10 && !s.matches("^\\(?([2-9][0-9]{2})\\)?[-.●]?([2-9][0-9]{2})[-.●]?([0-9]{4})$")) {
            // Example: "1125551234" fails because the area code starts with 1. Stripped lengths
            // other than 10 never set this error.
            editText.setError("Please enter full, 10-digit phone number.");
        }

    }

}
