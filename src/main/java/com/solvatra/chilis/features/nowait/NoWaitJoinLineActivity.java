/*
 * Runs the screen where a guest joins a restaurant's waitlist by entering a name, a 10-digit phone
 * number and a party size from one to six, with a seventh choice that offers to call the
 * restaurant instead. Tapping a size shows that size's wait estimate from the restaurant in
 * RestaurantState. The join button validates the form, then calls NoWaitInteractor.joinWaitQueue.
 * On success it stores the queue status in DataService and NoWaitInLineState, returns RESULT_OK
 * and finishes. Server errors are parsed into ApiError and shown in a dialog whose OK button may
 * finish with a special result code.
 */
package com.solvatra.chilis.features.nowait;

import android.app.Activity;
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
import com.solvatra.chilis.di.nowait.NoWaitModule;
import com.solvatra.chilis.di.nowait.NoWaitModuleMapper;
import com.solvatra.chilis.event.RestaurantCallEvent;
import com.solvatra.chilis.event.nowait.NoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.nowait.NoWaitCancelEvent;
import com.solvatra.chilis.features.base.ActivitySnackbarRunnable;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.RestaurantNoWaitData;
import com.solvatra.chilis.model.RestaurantNoWaitPartyData;
import com.solvatra.chilis.model.RestaurantWaitQueueStatus;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractor;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Implements Dependency through injectDependencies, which onCreate calls before any state object
 * is read.
 */
public class NoWaitJoinLineActivity extends BaseActivity implements Dependency {
    public static final String TAG = NoWaitJoinLineActivity.class.getName();
    public static final int RESULT_NO_LINE = 110;
    /**
     * Set when the server answers with code "-105"; the returned Intent carries the cleaned phone
     * number under EXTRA_PHONE.
     */
    public static final int RESULT_ALREADY_IN_LINE = 105;
    /**
     * Intent extra key for the digits-only phone number sent back with RESULT_ALREADY_IN_LINE.
     */
    public static final String EXTRA_PHONE = "com.solvatra.chilis.activity.nowait.NoWaitJoineLineActivity.PHONE";

    private NoWaitInteractor noWaitInteractor;
    private AccountState     accountState;
    private RestaurantState  restaurantState;
    private NoWaitInLineState noWaitInLineState;
    private ErrorUtils        errorUtils;

    private EditText nameField;
    private EditText phoneField;
    private Button   partySize1;
    private Button   partySize2;
    private Button   partySize3;
    private Button   partySize4;
    private Button   partySize5;
    private Button   partySize6;
    private Button   partySize7;
    /**
     * Stays 0 until a size button is tapped, then holds 1 to 7; the join button accepts only 1 to
     * 6.
     */
    private int      selectedPartySize;
    private Button   joinWaitLineButton;
    private TextView estimatedWaitTimeLabel;
    private TextView estimatedWaitTime;

    /**
     * Wires the seven size buttons; sizes 1 to 6 select the size and refresh the estimate, while
     * size 7 hides the estimate and opens a call-the-restaurant dialog.
     */
    private void initPartySizeButtons() {
        partySize1 = (Button)findViewById(R.id.select_party_size_1);
        partySize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPartySize(1);
                // Estimates are indexed from zero, so party size 3 reads estimates.get(2).
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize2 = (Button)findViewById(R.id.select_party_size_2);
        partySize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPartySize(2);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize3 = (Button)findViewById(R.id.select_party_size_3);
        partySize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPartySize(3);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize4 = (Button)findViewById(R.id.select_party_size_4);
        partySize4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPartySize(4);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize5 = (Button)findViewById(R.id.select_party_size_5);
        partySize5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPartySize(5);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize6 = (Button)findViewById(R.id.select_party_size_6);
        partySize6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPartySize(6);
                updateWaitEstimate(selectedPartySize - 1);
            }
        });

        partySize7 = (Button)findViewById(R.id.select_party_size_7);
        partySize7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting 7 still sets selectedPartySize to 7, so the join button rejects the
                // form until a smaller size is tapped.
                setSelectedPartySize(7);

                // No estimate is looked up for seven or more guests, so any estimate left from an
                // earlier size is hidden.
                estimatedWaitTimeLabel.setVisibility(View.INVISIBLE);
                estimatedWaitTime.setVisibility(View.INVISIBLE);

                HashMap<String, String> fields = new HashMap<>();
                fields.put("alert_dialog", getResources().getString(R.string.seven_or_more_alert_msg));
                NewRelicUtils.sendNewRelicEvent("event_alert_dialog", fields, restaurantState.getRestaurantId(), null);

                new AlertDialog.Builder(NoWaitJoinLineActivity.this)
                        .setMessage(R.string.seven_or_more_alert_msg)
                        .setNegativeButton(getString(R.string.cancel_text),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.no_wait_join_line_alert_cancel), restaurantState.getRestaurantId(), null, null, null);
                                        // Only the button highlight is cleared; selectedPartySize
                                        // stays 7.
                                        partySize7.setActivated(false);
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(R.string.call_btn_text,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        partySize7.setActivated(false);
                                        // With no active restaurant there is no phone number to
                                        // dial, so the dialog just closes.
                                        if(!restaurantState.isActive())
                                            return;

                                        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.no_wait_join_line_alert_call), restaurantState.getRestaurantId(), null, null, null);

                                        String phone = restaurantState.getRestaurant().getPhone();
                                        // onRestaurantCallEvent handles this event and opens the
                                        // dialer with this number.
                                        BusProvider.post(new RestaurantCallEvent(phone));
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });

    }

    /**
     * Sends the join request and handles its single result; the caller disables the join button
     * right after calling this, and onError enables it again.
     */
    private void joinQueue(final String phone, final String name, final int partySize) {
        final String restaurantId = restaurantState.getRestaurantId();
        noWaitInteractor.joinWaitQueue(
                restaurantId,
                partySize,
                name,
                phone
                ).subscribe(new SingleObserver<RestaurantWaitQueueStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(RestaurantWaitQueueStatus restaurantWaitQueueStatus) {
                ChilisApp.trackButtonPress("Join Line");

                HashMap<String, String> fields = new HashMap<>();
                fields.put("nowait_party_size", String.valueOf(partySize));
                fields.put("nowait_parties_ahead", String.valueOf(restaurantWaitQueueStatus.partiesAhead));
                TealiumManager.trackEvent("event_nowait_join_line", fields);
                NewRelicUtils.sendNewRelicEvent("event_nowait_join_line",fields, restaurantState.getRestaurantId(),null);
                // Name and phone are read again from the fields when the response arrives, not
                // taken from the arguments, and the record uses selectedPartySize rather than
                // partySize.
                String finalName = nameField.getText().toString();
                // Keeps only digits and dots, so "(555) 123-4567" becomes "5551234567".
                String finalPhone = phoneField.getText().toString().replaceAll("[^\\d.]", "");
                DateFormat dateFormat = DateFormat.getTimeInstance();
                dateFormat.setTimeZone(TimeZone.getTimeZone("utc"));
                // queueTime is treated as seconds and multiplied by 1000 for Date; 3600 becomes
                // 3,600,000 ms, formatted as one o'clock in UTC in the default locale's time
                // style.
                String queueTime = dateFormat.format(new Date(restaurantWaitQueueStatus.queueTime * 1000));

                // DataService and NoWaitInLineState get the same eight values in the same order,
                // so both records describe the same visit.
                DataService.getInstance().joinWaitLine(
                        restaurantId,
                        restaurantWaitQueueStatus.getVisitId(),
                        finalPhone,
                        finalName,
                        selectedPartySize,
                        queueTime,
                        String.valueOf(restaurantWaitQueueStatus.estimatedWaitRemaining),
                        restaurantWaitQueueStatus.partiesAhead);

                noWaitInLineState.setNoWaitLineStatus(
                        restaurantId,
                        restaurantWaitQueueStatus.getVisitId(),
                        finalPhone,
                        finalName,
                        selectedPartySize,
                        queueTime,
                        String.valueOf(restaurantWaitQueueStatus.estimatedWaitRemaining),
                        restaurantWaitQueueStatus.partiesAhead);

                String partiesAhead = String.valueOf(restaurantWaitQueueStatus.partiesAhead);

                NewRelicUtils.sendNewRelicJoinLineEvent("NoWaitJoinLine",restaurantId,partySize,partiesAhead,"true", null);

                // The result is set before finishing so the calling screen receives RESULT_OK;
                // signed-out guests are then sent to the thank-you screen.
                setResult(RESULT_OK);
                ActivityCompat.finishAfterTransition(NoWaitJoinLineActivity.this);

                // open the thank you screen if not signed in
                if (!accountState.isActive()) {
                    Intent noWaitThankYouIntent = new Intent(NoWaitJoinLineActivity.this, NoWaitThankYouActivity.class);
                    startActivity(noWaitThankYouIntent);
                }

            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Re-enabled first so the guest can retry even if building or showing the
                    // dialog below throws and is swallowed by the catch.
                    joinWaitLineButton.setEnabled(true);

                    if (e instanceof HttpException) {
                        // The HTTP error response is parsed into an ApiError, whose code picks the
                        // dialog behaviour below.
                        ApiError apiError = errorUtils.parseApiError(((HttpException) e).response());
                        String errorMessage = apiError.getMessage();

                        // A failed-join event is logged only when the server sent a message.
                        if(errorMessage != null)
                        {
                            NewRelicUtils.sendNewRelicJoinLineEvent("NoWaitJoinLine",restaurantId,partySize, null,"false", errorMessage);
                        }

                        final String finalPhone;
                        AlertDialog.Builder builder = new AlertDialog.Builder(NoWaitJoinLineActivity.this);

                        // The default dialog shows the server message with an OK button that just
                        // closes it; the cases below may replace that button or message, and any
                        // other code keeps this default.
                        builder.setTitle("Cannot Join Line")
                            .setMessage(apiError.getMessage())
                            .setCancelable(false)
                            .setNegativeButton("OK", null);

                        switch(apiError.getCode()) {
                            // "-105": OK posts NoWaitAlreadyInLineEvent and finishes with
                            // RESULT_ALREADY_IN_LINE and the digits-only phone from the field.
                            case "-105":
                                finalPhone = phoneField.getText().toString().replaceAll("[^\\d.]", "");

                                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        BusProvider.post(new NoWaitAlreadyInLineEvent(finalPhone));
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra(EXTRA_PHONE, finalPhone);
                                        setResult(RESULT_ALREADY_IN_LINE, returnIntent);
                                        ActivityCompat.finishAfterTransition(NoWaitJoinLineActivity.this);
                                    }
                                });
                                break;
                            // "-110": OK posts NoWaitCancelEvent and finishes with
                            // RESULT_CANCELED.
                            case "-110":
                                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        BusProvider.post(new NoWaitCancelEvent());
                                        setResult(Activity.RESULT_CANCELED);
                                        ActivityCompat.finishAfterTransition(NoWaitJoinLineActivity.this);
                                    }
                                });
                                break;
                            // "500": a message starting with "Failed to get account token" is
                            // replaced by the invalid-phone text; the screen stays open.
                            case "500":
                                if(apiError.getMessage()!=null)
                                {
                                    if(apiError.getMessage().startsWith("Failed to get account token"))
                                    {
                                        builder.setMessage(R.string.nowait_error_invalid_phone);
                                    }
                                }

                                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                                break;
                            default:
                                //noop
                        }

                        // Shown for every HttpException, whichever case ran; other errors skip the
                        // dialog and post a SnackbarEvent, which onSnackbarEvent displays.
                        builder.show();
                    } else {
                        // broadcast the error
                        BusProvider.post(new SnackbarEvent(e.getMessage()));
                    }
                } catch(Exception ex) {
                    // failures while showing the error are ignored
                }
            }
        });

    }

    /**
     * Stores the chosen size, logs the tap, and highlights only the matching button.
     */
    private void setSelectedPartySize(int partySize) {
        selectedPartySize = partySize;

        NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.party_size) + partySize, restaurantState.getRestaurantId(), null, null, null);

        // Each button is activated only when its number equals partySize, so tapping 4 clears any
        // earlier highlight.
        partySize1.setActivated(partySize == 1);
        partySize2.setActivated(partySize == 2);
        partySize3.setActivated(partySize == 3);
        partySize4.setActivated(partySize == 4);
        partySize5.setActivated(partySize == 5);
        partySize6.setActivated(partySize == 6);
        partySize7.setActivated(partySize == 7);

    }

    /**
     * Shows the restaurant's estimate for the zero-based party index, or hides both estimate views
     * when there is no restaurant, no estimate data, or no entry at that index.
     */
    private void updateWaitEstimate(int index) {
        RestaurantNoWaitData noWaitData =  (restaurantState.getRestaurant() != null)
                ? restaurantState.getRestaurant().getWaitEstimates()
                : null;

        if(noWaitData == null) {
            estimatedWaitTimeLabel.setVisibility(View.INVISIBLE);
            estimatedWaitTime.setVisibility(View.INVISIBLE);
            return;
        }

        ArrayList<RestaurantNoWaitPartyData> estimates = noWaitData.getPartyEstimates();

        // An index past the list end, such as 5 when only three sizes have estimates, hides the
        // estimate instead of throwing.
        if (estimates == null || index >= estimates.size()) {
            estimatedWaitTimeLabel.setVisibility(View.INVISIBLE);
            estimatedWaitTime.setVisibility(View.INVISIBLE);
        } else {
            RestaurantNoWaitPartyData estimate = estimates.get(index);

            // Min "0" and max "0" show the now-seating text, min "15" and max "15" show "15
            // minutes", and min "10" with max "20" shows "10-20 minutes".
            if ("0".equals(estimate.getMinWaitEstimate()) && "0".equals(estimate.getMaxWaitEstimate())) {
                estimatedWaitTime.setText(R.string.nowait_now_seating_text);
            } else if (estimate.getMinWaitEstimate().equals(estimate.getMaxWaitEstimate())) {
                estimatedWaitTime.setText(estimate.getMinWaitEstimate() + " minutes");
            } else {
                estimatedWaitTime.setText(estimate.getMinWaitEstimate() + "-" + estimate.getMaxWaitEstimate() + " minutes");
            }

            estimatedWaitTimeLabel.setVisibility(View.VISIBLE);
            estimatedWaitTime.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        noWaitInLineState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        // The interactor comes from a new Kinject graph built from a fresh NoWaitModule on each
        // call, not from the app injector.
        noWaitInteractor = Kinject.instantiate(NoWaitModuleMapper.from(new NoWaitModule())).get(NoWaitInteractor.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nowait_join_line);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupActionBar(toolbar);
        setRootViewForKeyboard(findViewById(R.id.rootview));

        setTitle(R.string.title_no_wait_join_line);

        this.viewIdentifier = "Join Line Screen";
        // Must run before the prefill check below and before any click handler reads accountState
        // or restaurantState.
        injectDependencies();

        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.no_wait_join_line_screen));

        estimatedWaitTimeLabel = (TextView)findViewById(R.id.estimated_wait_time_label);
        estimatedWaitTime = (TextView)findViewById(R.id.estimated_wait_time);

        nameField = (EditText) findViewById(R.id.name_field);
        phoneField = (EditText) findViewById(R.id.phone_field);
        // The formatter is attached before the prefill, so a profile phone set below is also
        // formatted as it is inserted.
        phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // Prefill needs both an active account and a non-null profile.
        if(accountState.isActive() && accountState.getAccount().getMcaProfile()!=null) {
            nameField.setText(accountState.getAccount().getMcaProfile().getFirstName());
            phoneField.setText(accountState.getAccount().getMcaProfile().getPhone());
        }

        initPartySizeButtons();

        joinWaitLineButton = (Button)findViewById(R.id.join_line_btn);
        joinWaitLineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TealiumManager.trackButton(joinWaitLineButton.getContentDescription());

                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.no_wait_join_line), restaurantState.getRestaurantId(), null, null, null);

                // Checks run in order and only the first failure shows a snackbar: party size,
                // empty name, special characters in the name, then the phone digit count.
                if (selectedPartySize <= 0 || selectedPartySize > 6) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview), "Please select your party's size", 0);
                } else if (nameField.getText().length() == 0) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview), "Please enter your party's name", 0);
                } else if (nameField.getText().toString().matches("(?s).*[!@#$%^&*()].*")) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview),
                            "Please enter your party's name without the following special characters: !@#$%^&*()", 0);
                } else if (phoneField.getText().toString().replaceAll("[^\\d.]", "").length() != 10) {
                    SnackbarUtility.showSnackbar(findViewById(R.id.rootview), "Please enter your 10-digit mobile number", 0);
                } else {
                    String phone = phoneField.getText().toString().replaceAll("[^\\d.]", "");

                    joinQueue(phone, nameField.getText().toString(), selectedPartySize);
                    // Disabled after the request is sent to block double submits; onError enables
                    // it again and onSuccess finishes the screen.
                    joinWaitLineButton.setEnabled(false);
                }
            }
        });

        Button cancelButton = (Button)findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TealiumManager.trackButton(cancelButton.getContentDescription());

                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.cancel), restaurantState.getRestaurantId(), null, null, null);

                // Closing here returns RESULT_CANCELED without any request.
                setResult(Activity.RESULT_CANCELED);
                ActivityCompat.finishAfterTransition(NoWaitJoinLineActivity.this);
            }
        });
    }

    @Subscribe
    public void onSnackbarEvent(SnackbarEvent event) {
        runOnUiThread(new ActivitySnackbarRunnable(this, event));
    }

    @Subscribe
    public void onRestaurantCallEvent(RestaurantCallEvent event) {
        // ACTION_DIAL opens the dialer with the number filled in; the guest still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", event.getPhone(), null));
        startActivity(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Records the screen name each time the activity resumes, not just on creation.
        ChilisApp.trackScreenName(this, R.string.ga_screen_home_join_queue);
    }
}
