/*
 * Collects a party size, name and mobile number for a dine-in order and submits them to join a
 * restaurant's wait line. onCreate wires the views, prefills name, phone and order id from intent
 * extras, and sets up party-size buttons whose taps look up a wait estimate from the shared
 * RestaurantState. The join button validates the form, disables itself and calls joinQueue, which
 * subscribes to the interactor's Single. On success it posts a bus event and finishes with
 * RESULT_OK. HTTP errors show a dialog whose OK button may finish with RESULT_ALREADY_IN_LINE or
 * RESULT_CANCELED, and Otto subscribers handle the snackbar and restaurant-call events posted on
 * the shared bus.
 */
package com.solvatra.chilis.features.dinein.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.dineinnowait.DineInNoWaitModule;
import com.solvatra.chilis.di.dineinnowait.DineInNoWaitModuleMapper;
import com.solvatra.chilis.event.RestaurantCallEvent;
import com.solvatra.chilis.event.nowait.NoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.nowait.NoWaitCancelEvent;
import com.solvatra.chilis.features.base.ActivitySnackbarRunnable;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.features.dinein.api.nowait.DineInNoWaitInteractor;
import com.solvatra.chilis.features.dinein.event.DineInNoWaitSuccessEvent;
import com.solvatra.chilis.features.nowait.NoWaitThankYouActivity;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.RestaurantDineInWaitQueueStatus;
import com.solvatra.chilis.model.RestaurantNoWaitData;
import com.solvatra.chilis.model.RestaurantNoWaitPartyData;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements Dependency so that injectDependencies fills the state objects, the interactor and the
 * error parser before any click handler or callback reads them.
 */
public class DineInNoWaitJoinLineActivity extends BaseActivity implements Dependency {

    public static final String TAG = DineInNoWaitJoinLineActivity.class.getName();

    /**
     * Result codes handed back to the calling screen through setResult; RESULT_ALREADY_IN_LINE is
     * sent together with EXTRA_PHONE.
     */
    public static final int RESULT_ALREADY_IN_LINE = 105;
    public static final int RESULT_NO_LINE = 110;
    /**
     * Key of the result extra that carries the digits-only phone number when the server reports
     * the guest already in line.
     */
    public static final String EXTRA_PHONE = "com.solvatra.chilis.activity.nowait.DineInNoWaitJoinLineActivity.PHONE";

    private EditText nameField;
    private EditText phoneField;

    private DineInNoWaitInteractor dineInNoWaitInteractor;

    private TextView estimatedWaitTimeLabel;
    private TextView estimatedWaitTime;

    private AccountState accountState;
    private NoWaitInLineState noWaitInLineState;
    private RestaurantState restaurantState;

    /**
     * Party size set by the buttons, from 1 to 7; it stays 0 until a button is tapped, and the
     * join check treats 0 as no selection.
     */
    private int selectedPartySize;
    /**
     * Dine-in order id from the intent; it stays null when the extra is empty, and it is passed
     * unchanged to joinWaitQueue and to every monitoring event.
     */
    private String orderId;

    private Button joinWaitLineButton;

    private Button partySize1;
    private Button partySize2;
    private Button partySize3;
    private Button partySize4;
    private Button partySize5;
    private Button partySize6;
    private Button partySize7;

    private ErrorUtils errorUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinein_nowait_join_line);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupActionBar(toolbar);
        setRootViewForKeyboard(findViewById(R.id.rootview));
        setTitle(R.string.title_no_wait_join_line);
        viewIdentifier = "Join Line Screen";

        /**
         * Object Dependency Inject
         */
        injectDependencies();

        //New Relic
        String joinLineScreenName = getResources().getString(R.string.join_line_screen);
        NewRelicUtils.sendNewRelicCurrentScreenEvent(joinLineScreenName);

        /**
         * Assemble all views
         */
        estimatedWaitTimeLabel = (TextView) findViewById(R.id.estimated_wait_time_label);
        estimatedWaitTime = (TextView) findViewById(R.id.estimated_wait_time);

        nameField = (EditText) findViewById(R.id.name_field);
        phoneField = (EditText) findViewById(R.id.phone_field);
        // The watcher reformats typed digits with separators, so every later check strips
        // non-digit characters before counting.
        phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Each extra is copied only when it is non-empty, so an empty customer name or phone
        // leaves that field blank for the user to fill in.
        String stringExtra = getIntent().getExtras().getString("customer_name");

        if(!stringExtra.equals("")){
            nameField.setText(getIntent().getExtras().getString("customer_name"));
        }
        stringExtra = getIntent().getExtras().getString("customer_phone");

        if(!stringExtra.equals("")){
            phoneField.setText(getIntent().getExtras().getString("customer_phone"));
        }
        stringExtra = getIntent().getExtras().getString("dine_in_order_id");

        if(!stringExtra.equals("")){
            orderId = getIntent().getExtras().getString("dine_in_order_id");
        }


        /**
         * init party size button
         */
        initPartySizeButtons();

        /**
         * init join line button
         */
        joinWaitLineButton = (Button) findViewById(R.id.join_line_btn);
        // Checks run in a fixed order: party size, name present, no banned characters, then phone
        // length. Each failure shows a snackbar and returns while the button is still enabled.
        joinWaitLineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TealiumManager.trackButton(joinWaitLineButton.getContentDescription());
                String buttonLabel =  getResources().getString(R.string.join_wait_line);
                NewRelicUtils.sendNewRelicButtonClickEvent(buttonLabel, restaurantState.getRestaurantId(), orderId, null, null);

                // Only sizes 1 to 6 pass; size 7 is handled by the call dialog, so choosing seven
                // and then Join shows the select-size message.
                if (selectedPartySize <= 0 || selectedPartySize > 6) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview), "Please select your party's size", 0);
                    return;
                }

                if (nameField.getText().length() == 0) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview), "Please enter your party's name", 0);
                    return;
                }

                // The (?s) flag lets the dot match line breaks, so any one of !@#$%^&*() anywhere
                // in the name, even after a newline, rejects it.
                if (nameField.getText().toString().matches("(?s).*[!@#$%^&*()].*")) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview), "Please enter your party's name without the following special characters: !@#$%^&*()", 0);
                    return;
                }

                // Everything except digits and dots is removed before counting. For example,
                // "(555) 123-4567" becomes "5551234567", which is ten characters and passes.
                if (phoneField.getText().toString().replaceAll("[^\\d.]", "").length() != 10) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview), "Please enter your 10-digit mobile number", 0);
                    return;
                }

                String phone = phoneField.getText().toString().replaceAll("[^\\d.]", "");

                // Disabled before the request so that repeated taps cannot submit twice;
                // joinQueue's callbacks enable it again unless the line was joined.
                joinWaitLineButton.setEnabled(false);

                joinQueue(phone, nameField.getText().toString(), selectedPartySize, "Dine in Preorder");
            }
        });

        final Button cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TealiumManager.trackButton(cancelButton.getContentDescription());
                String buttonLabel =  getResources().getString(R.string.cancel);
                NewRelicUtils.sendNewRelicButtonClickEvent(buttonLabel,  restaurantState.getRestaurantId(), orderId, null, null);
                // RESULT_CANCELED tells the caller that no line was joined; finishAfterTransition
                // runs any exit transition before the screen closes.
                setResult(RESULT_CANCELED);
                ActivityCompat.finishAfterTransition(DineInNoWaitJoinLineActivity.this);
            }
        });
    }


    /**
     * The snackbar runnable goes through runOnUiThread, so an event posted from a background
     * thread still touches views on the main thread.
     */
    @Subscribe
    public void onSnackbarEvent(SnackbarEvent event) {
        runOnUiThread(new ActivitySnackbarRunnable(this, event));
    }

    /**
     * ACTION_DIAL opens the dialer with the restaurant number filled in but does not place the
     * call. This class posts the event from the party-of-seven dialog.
     */
    @Subscribe
    public void onRestaurantCallEvent(RestaurantCallEvent event) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", event.getPhone(), null));
        startActivity(callIntent);
    }

    /**
     * Buttons one to six select their size and show the estimate at index size minus one. Button
     * seven hides the estimate and asks the guest to call the restaurant instead.
     */
    private void initPartySizeButtons() {
        partySize1 = (Button) findViewById(R.id.select_party_size_1);
        partySize1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedPartySize(1);
                // Size 1 maps to index 0 of the party estimate list, size 6 to index 5.
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize2 = (Button) findViewById(R.id.select_party_size_2);
        partySize2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedPartySize(2);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize3 = (Button) findViewById(R.id.select_party_size_3);
        partySize3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedPartySize(3);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize4 = (Button) findViewById(R.id.select_party_size_4);
        partySize4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedPartySize(4);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize5 = (Button) findViewById(R.id.select_party_size_5);
        partySize5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedPartySize(5);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize6 = (Button) findViewById(R.id.select_party_size_6);
        partySize6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedPartySize(6);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize7 = (Button) findViewById(R.id.select_party_size_7);
        partySize7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setSelectedPartySize(7);
                // No estimate is shown for seven or more, because the join check does not accept
                // that size.
                estimatedWaitTimeLabel.setVisibility(View.INVISIBLE);
                estimatedWaitTime.setVisibility(View.INVISIBLE);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("alert_dialog", getResources().getString(R.string.seven_or_more_alert_msg));
                NewRelicUtils.sendNewRelicEvent("event_alert_dialog", map, restaurantState.getRestaurantId(), null);

                // The dialog cannot be dismissed by back or an outside tap, so the user must
                // choose Cancel or Call. Both deactivate the seven button but leave
                // selectedPartySize at 7.
                new AlertDialog.Builder(DineInNoWaitJoinLineActivity.this)
                        .setMessage(R.string.seven_or_more_alert_msg)
                        .setNegativeButton(getString(R.string.cancel_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String buttonLabel =  getResources().getString(R.string.seven_or_more_alert_msg_alert);
                                NewRelicUtils.sendNewRelicButtonClickEvent(buttonLabel,  restaurantState.getRestaurantId(), null, null, null);
                                partySize7.setActivated(false);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.call_btn_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String buttonLabel =  getResources().getString(R.string.seven_or_more_alert_msg_alert_call);
                                NewRelicUtils.sendNewRelicButtonClickEvent(buttonLabel,  restaurantState.getRestaurantId(), null, null, null);
                                partySize7.setActivated(false);

                                // With no active restaurant there is no number to dial, so the
                                // dialog simply closes after the click.
                                if (!restaurantState.isActive()) {
                                    return;
                                }
                                String restaurantPhone = restaurantState.getRestaurant().getPhone();
                                // The call goes through the bus to onRestaurantCallEvent, which
                                // opens the dialer.
                                BusProvider.post(new RestaurantCallEvent(restaurantPhone));
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

            }
        });
    }

    /**
     * Compares each button's size with the new value, so exactly one button is activated for 1 to
     * 7; any other value deactivates all seven.
     */
    private void setSelectedPartySize(int selectedPartySize) {
        this.selectedPartySize = selectedPartySize;
        partySize1.setActivated(1 == selectedPartySize);
        partySize2.setActivated(2 == selectedPartySize);
        partySize3.setActivated(3 == selectedPartySize);
        partySize4.setActivated(4 == selectedPartySize);
        partySize5.setActivated(5 == selectedPartySize);
        partySize6.setActivated(6 == selectedPartySize);
        partySize7.setActivated(7 == selectedPartySize);
    }

    /**
     * Look up the wait estimate for the given party size index and display the wait estimate
     * duration to the user.
     */
    private void updateWaitEstimate(int partySizeIndex) {
        // Estimates come from the restaurant already loaded into RestaurantState; no request is
        // made here, and a missing restaurant is treated like missing estimates.
        RestaurantNoWaitData estimates = null;

        if (restaurantState.getRestaurant() != null) {
            estimates = restaurantState.getRestaurant().getWaitEstimates();
        }

        // Hide wait time if no estimates are available from the API.
        if (estimates == null) {
            estimatedWaitTimeLabel.setVisibility(View.INVISIBLE);
            estimatedWaitTime.setVisibility(View.INVISIBLE);
            return;
        }

        final ArrayList<RestaurantNoWaitPartyData> estimateSet = estimates.getPartyEstimates();

        // The index must fall inside the list. For example, size 6 (index 5) with only five
        // entries hides the label and the value.
        if (estimateSet != null && partySizeIndex < estimateSet.size()) {
            final RestaurantNoWaitPartyData estimate = estimateSet.get(partySizeIndex);

            // Estimates are strings. "0" and "0" show the now-seating text, "15" and "15" show "15
            // minutes", and "10" and "20" show "10-20 minutes".
            if ("0".equals(estimate.getMinWaitEstimate()) && "0".equals(estimate.getMaxWaitEstimate())) {
                estimatedWaitTime.setText(R.string.nowait_now_seating_text);
            } else if (estimate.getMinWaitEstimate().equals(estimate.getMaxWaitEstimate())) {
                estimatedWaitTime.setText(estimate.getMinWaitEstimate() + " minutes");
            } else {
                estimatedWaitTime.setText(estimate.getMinWaitEstimate() + "-" + estimate.getMaxWaitEstimate() + " minutes");
            }

            estimatedWaitTimeLabel.setVisibility(View.VISIBLE);
            estimatedWaitTime.setVisibility(View.VISIBLE);
        } else {
            estimatedWaitTimeLabel.setVisibility(View.INVISIBLE);
            estimatedWaitTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Implement dependency inject for each model class.
     */
    @Override
    public void injectDependencies() {
        // The states come from the app-wide injector, so this screen shares account, in-line and
        // restaurant state with other screens. The interactor comes from a Kinject graph built
        // from the dine-in module.
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        noWaitInLineState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        dineInNoWaitInteractor = Kinject.instantiate(DineInNoWaitModuleMapper.from(new DineInNoWaitModule()))
                .get(DineInNoWaitInteractor.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
    }

    /**
     * Join the wait queue for the current dine-in order.
     *
     */
    private void joinQueue(final String phone, final String name, final int partySize, final String orderSource) {
        // Start time for the elapsed milliseconds reported with both the success event and the
        // failure event.
        final long startTime = System.currentTimeMillis();

        // Read once before the request, so both callbacks report the restaurant id that was
        // current when the form was submitted.
        final String restaurantId = restaurantState.getRestaurantId();

        // Only the order id, party size, name and phone are sent; the restaurant id is used only
        // in the monitoring events.
        dineInNoWaitInteractor.joinWaitQueue(orderId, partySize, name, phone)
                .subscribe(new SingleObserver<RestaurantDineInWaitQueueStatus>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RestaurantDineInWaitQueueStatus restaurantNoWaitPartyDataRetrofitResponse) {
                        // Name and phone are read again from the fields when the callback runs,
                        // and these locals shadow the method parameters of the same names.
                        final String name = nameField.getText().toString();
                        final String phone = phoneField.getText().toString().replaceAll("[^\\d.]", "");

                        // A response without hasJoinedLine shows no dialog or message; it only
                        // enables the join button again so the user can retry.
                        if (restaurantNoWaitPartyDataRetrofitResponse.hasJoinedLine) {

                            // The success event is posted and RESULT_OK is set before finishing,
                            // so bus listeners and the calling screen both learn of the join.
                            BusProvider.post(new DineInNoWaitSuccessEvent());
                            setResult(RESULT_OK);
                            ActivityCompat.finishAfterTransition(DineInNoWaitJoinLineActivity.this);

                            // Elapsed time is measured after finish is requested and covers the
                            // network round trip. The success event carries the returned order
                            // status, "true" and a null message.
                            long elapsedTime = System.currentTimeMillis() - startTime;

                            String message = null;
                            NewRelicUtils.sendNewRelicDineInJoinLineEvent(
                                    "DineInJoinLineMobile",
                                    restaurantId,
                                    orderId,
                                    restaurantNoWaitPartyDataRetrofitResponse.orderStatus,
                                    partySize,
                                    elapsedTime,
                                    "true",
                                    message);

                            // If the account is currently logged-in do not show the thank you screen
                            if (!accountState.isActive()) {
                                Intent merchantThankyouIntent = new Intent(DineInNoWaitJoinLineActivity.this, NoWaitThankYouActivity.class);
                                startActivity(merchantThankyouIntent);
                            }
                        } else {
                            joinWaitLineButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // always reactivate the join button, if not setting before, in error situations
                        joinWaitLineButton.setEnabled(true);

                        try {

                            // Only HTTP errors carry an API error body to parse. Other failures,
                            // such as network errors, post their message as a snackbar through the
                            // bus.
                            if (error instanceof HttpException) {

                                // parseApiError reads the HTTP error response into an ApiError
                                // whose message and code drive the monitoring event and the dialog
                                // below.
                                ApiError apiError = errorUtils.parseApiError((
                                        (HttpException) error).response());
                                final String errorMessage = apiError.getMessage();

                                //NewRelic Failure Logging
                                long elapsedTime = System.currentTimeMillis() - startTime;
                                // The failure event has no order status, carries "false", and
                                // includes the server's error message.
                                NewRelicUtils.sendNewRelicDineInJoinLineEvent(
                                        "DineInJoinLineMobile",
                                        restaurantId,
                                        orderId,
                                        null,
                                        partySize,
                                        elapsedTime,
                                        "false",
                                        errorMessage);

                                AlertDialog.Builder builder = new AlertDialog.Builder(DineInNoWaitJoinLineActivity.this)
                                        .setTitle("Cannot Join Line")
                                        .setMessage(errorMessage);

                                // The default OK button only closes the dialog; the cases below
                                // replace it for codes that must also finish the screen or change
                                // the message.
                                builder.setCancelable(false)
                                        .setNegativeButton("OK", null);

                                final String errorCode = apiError.getCode();

                                // Codes are compared as strings, and any code not listed keeps the
                                // plain OK button and the server message.
                                switch (errorCode) {
                                    // For "-105", OK posts NoWaitAlreadyInLineEvent and finishes
                                    // with RESULT_ALREADY_IN_LINE and the phone digits in
                                    // EXTRA_PHONE.
                                    case "-105":
                                        // Stripped the same way as the submitted number and
                                        // captured when the dialog is built, for use inside the OK
                                        // handler.
                                        final String phoneDigits = phoneField.getText().toString().replaceAll("[^\\d.]", "");
                                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                BusProvider.post(new NoWaitAlreadyInLineEvent(phoneDigits));

                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra(EXTRA_PHONE, phoneDigits);
                                                setResult(RESULT_ALREADY_IN_LINE, returnIntent);
                                                ActivityCompat.finishAfterTransition(DineInNoWaitJoinLineActivity.this);
                                            }
                                        });
                                        break;
                                    // For "-110", OK posts NoWaitCancelEvent and finishes with
                                    // RESULT_CANCELED, the same result as the Cancel button.
                                    case "-110":
                                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                BusProvider.post(new NoWaitCancelEvent());

                                                setResult(RESULT_CANCELED);
                                                ActivityCompat.finishAfterTransition(DineInNoWaitJoinLineActivity.this);
                                            }
                                        });
                                        break;
                                    // For "500", a message starting with "Failed to get account
                                    // token" is replaced with the invalid-phone text; other 500
                                    // messages are shown as received.
                                    case "500":
                                        if (apiError.getMessage() != null
                                                && apiError.getMessage().startsWith("Failed to get account token")) {
                                            builder.setMessage(R.string.nowait_error_invalid_phone);
                                        }

                                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }

                                // Shown for every HTTP error with the title "Cannot Join Line".
                                // Because it cannot be cancelled, the user must press OK to
                                // continue.
                                builder.show();
                            } else {
                                BusProvider.post(new SnackbarEvent(error.getMessage()));
                            }
                        } catch (Exception e) {
                            // errors while showing the failure are ignored
                        }
                    }
                });
    }

    /**
     * Only passes the call on to the base class and adds no behavior of its own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
