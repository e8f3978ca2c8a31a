/*
 * A full-screen popup asks a guest who is already in line for their mobile number. It then posts
 * NoWaitAlreadyInLineEvent with the digits-only number on the bus. Cancel posts
 * AlreadyInLineCloseDialogEvent. When any NoWaitStatusEvent arrives, the popup also posts that
 * close event. It never dismisses itself directly and leaves removal to whoever handles that
 * event.
 */
package com.solvatra.chilis.features.home;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.solvatra.chilis.R;
import com.solvatra.chilis.event.AlreadyInLineCloseDialogEvent;
import com.solvatra.chilis.event.nowait.NoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.nowait.NoWaitStatusEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.squareup.otto.Subscribe;

public class AlreadyInLinePopup extends BaseFragment {
    public static final String TAG = AlreadyInLinePopup.class.getCanonicalName();

    private EditText checkWaitPhoneField;

    public AlreadyInLinePopup() {
    }

    public static AlreadyInLinePopup newInstance() {
        AlreadyInLinePopup alreadyInLinePopup = new AlreadyInLinePopup();
        return alreadyInLinePopup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_already_in_line_popup, container, false);

        View popupBackground = rootView.findViewById(R.id.popup_background);
        // The background swallows every touch, so taps cannot reach the screen behind the popup.
        popupBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // Consume all touch events
            }
        });

        checkWaitPhoneField = rootView.findViewById(R.id.check_wait_phone_field);
        // Formats the number as the user types, and the click handler strips that formatting back
        // out.
        checkWaitPhoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        Button checkWaitBtn = rootView.findViewById(R.id.check_wait_btn);
        checkWaitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();

                // Removes formatting characters, so an entry like "(555) 010-0199" becomes the ten
                // digits "5550100199".
                String phoneNumber = AlreadyInLinePopup.this.checkWaitPhoneField.getText().toString().replaceAll("[^\\d.]", "");
                // Anything other than exactly ten characters after stripping shows a snackbar and
                // posts nothing.
                if (phoneNumber.length() != 10) {
                    SnackbarUtility.showSnackbar(rootView, "Please enter your 10-digit mobile number", 0);
                    return;
                }

                BusProvider.post(new NoWaitAlreadyInLineEvent(phoneNumber));
            }
        });

        Button cancelBtn = rootView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                BusProvider.post(new AlreadyInLineCloseDialogEvent());
            }
        });

        return rootView;
    }

    @Subscribe
    public void onNoWaitStatusEvent(NoWaitStatusEvent event) {
        // Any status event closes the popup, whatever result it carries.
        BusProvider.post(new AlreadyInLineCloseDialogEvent());
    }
}
