/*
 * Implements a form screen where a loyalty member records a restaurant visit. The user searches
 * restaurants by ZIP, picks one from a spinner, chooses a date, enters a receipt number and a
 * subtotal, then submits. Typing five ZIP characters, tapping the search button or pressing Go
 * runs the search interactor. Its results fill the spinner with a placeholder at index 0 and the
 * current restaurant moved to the front of the real rows. Picking a spinner row sets
 * favRestaurant, which the submit listener checks first. Submission's Maybe side-effect callbacks
 * close the progress dialog and either reset the form or show an error.
 */
package com.solvatra.chilis.features.myrewards.addmyvisit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.FragmentAddMyVisitBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.model.AddMyVisitRequestBody;
import com.solvatra.chilis.model.AddMyVisitResponse;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.DatePickerFragment;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as both the search-result view (its own search subscription calls the AddMyVistView
 * methods directly) and the visit submitter; dependencies are resolved in onCreate before any view
 * exists.
 */
public class AddMyVisitFragment extends BaseFragment implements Dependency, AddMyVistView{

    public static final String TAG = AddMyVisitFragment.class.getCanonicalName();
    /**
     * Spinner dialog shown while a visit is submitted; it is only created in onViewCreated, so
     * submission must not start before the view exists, and it is dismissed on success, on error
     * and in onDestroy.
     */
    public ProgressDialog loading = null;

    private GSApiInteractor gsApiInteractor;
    private AccountInteractor accountInteractor;
    private ErrorUtils errorUtils;
    private AccountState accountState;

    private FragmentAddMyVisitBinding viewBinding;

    private ProgressBar progressIndicator;

    private ArrayAdapter<Restaurant> restaurantAdapter;
    /**
     * Working copy of one search's results, rebuilt on every onNext so reordering it does not
     * touch the list the interactor emitted.
     */
    private ArrayList<Restaurant> dataArrayList;
    /**
     * Restaurant the visit is recorded against; null until a non-placeholder spinner row is
     * picked, and set back to null by a placeholder pick or by an empty search.
     */
    private Restaurant favRestaurant;

    /**
     * Rows backing the spinner after a search; following a successful search or clearMVRData,
     * index 0 is the placeholder, so spinner positions index straight into this list.
     */
    private List<Restaurant> dataList;
    /**
     * Placeholder-only rows used while there are no results; it is rebuilt with a single entry in
     * onViewCreated.
     */
    private List<Restaurant> defaultRestaurantList = new ArrayList<>();
    /**
     * Visit date in yyyy-MM-dd form for the request body; the visit date field shows a separate
     * readable form, so the two must be set together.
     */
    private String visitDate;
    /**
     * Handle for an in-flight submission, captured in onSubscribe so onDestroy can cancel it
     * before the views go away.
     */
    private Disposable submitDisposable;


    /**
     * Display names indexed by the DatePicker's zero-based month, so index 0 is the first name.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private AdapterView.OnItemSelectedListener mSalutationOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Starts a search automatically once the ZIP field holds exactly five characters, without
     * waiting for the button or the Go key.
     */
    private TextWatcher zipCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the exact length 5 triggers; a sixth character or a deletion back to four does
            // not search again.
            if (s.toString().length() == 5){
                hideSoftKeyboard();
                // Reads the field itself rather than s; both hold the same text while this
                // callback runs.
                searchForRestaurantByAddress(viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private AdapterView.OnItemSelectedListener favoriteChilisOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Ignores selections before any search result exists and positions beyond the current
            // rows, so dataList.get cannot go out of range.
            if (dataList != null && !dataList.isEmpty() && dataList.size() > position){
                Restaurant selectedrestaurant = null;

                // Position 0 is the placeholder row, so it never yields a restaurant.
                if (position != 0){
                    selectedrestaurant = dataList.get(position);
                }
                // Keeps the previous choice for a real row and clears it for the placeholder; for
                // example, reselecting position 0 after position 2 leaves favRestaurant null.
                favRestaurant = (position != 0) ? favRestaurant : null;

                // The new row is only adopted while the ZIP field is non-empty, so a pick made
                // after the ZIP text is cleared keeps the earlier value.
                if (!StringUtils.isEmpty(viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString()) && position > 0)
                    favRestaurant = selectedrestaurant;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Resets the form after a successful submission, leaving the spinner with only the
     * placeholder; it expects dataList to have been set by a search, which a chosen restaurant
     * implies.
     */
    private void clearMVRData(){
        viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().clear();
        dataList.clear();
        Restaurant noRestaurant = new Restaurant();
        noRestaurant.setName(getString(R.string.location_dropdown_initial_option_myvisit));
        dataList.add(noRestaurant);
        // restaurantAdapter wraps dataList here, so notifying it redraws the spinner with the
        // single placeholder row.
        restaurantAdapter.notifyDataSetChanged();
        viewBinding.visitdateEdittext.getText().clear();
        viewBinding.receiptCheckNumberEdittext.getText().clear();
        // The subtotal watcher is detached while clearing; otherwise it would turn the empty text
        // back into "$0.00".
        viewBinding.subtotalEdittext.removeTextChangedListener(subtotalTextWatcher);
        viewBinding.subtotalEdittext.getText().clear();
        viewBinding.subtotalEdittext.addTextChangedListener(subtotalTextWatcher);
    }
    /**
     * Search button handler: hides the keyboard and posts a snackbar instead of searching when the
     * ZIP field is empty.
     */
    private final View.OnClickListener favoriteChilisButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoftKeyboard();
            if (Utils.isNullOrEmpty(viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString())) {
                BusProvider.post(new SnackbarEvent("ZIP code is required to find a location."));
            } else {
                searchForRestaurantsByAddress();
            }
        }
    };

    private final TextView.OnEditorActionListener favoriteChilisOnEditorActionListener = this::onEditorAction;

    /**
     * Handles only the Go key; returning false for other actions lets the field's default handling
     * run.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            searchForRestaurantsByAddress();
            return true;
        }
        return false;
    }
    private TextWatcher visitdateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Clears a validation error from an earlier submit attempt as soon as the date text
            // changes.
            viewBinding.visitdateEdittext.setError(null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Utils.isNullOrEmpty(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher receiptTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Clears a validation error from an earlier submit attempt as soon as the receipt text
            // changes.
            viewBinding.receiptCheckNumberEdittext.setError(null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Utils.isNullOrEmpty(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Keeps the subtotal in "$d.dd" form by treating every digit typed as cents shifted in from
     * the right.
     */
    private TextWatcher subtotalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            viewBinding.subtotalEdittext.setError(null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field gets an error mark, but the formatting below then runs on the empty
            // text too.
            if (Utils.isNullOrEmpty(s.toString())) {
                viewBinding.subtotalEdittext.setError("Amount is required");
            }
            // Text already in dollar form (optional thousands commas, optional two decimals) is
            // left alone, which stops the setText below from looping back here forever.
            if (!s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$"))
            {                String userInput= ""+s.toString().replaceAll("[^\\d]", "");
                StringBuilder cashAmountBuilder = new StringBuilder(userInput);

                // Drops leading zeros but keeps at least three digits, so "0053" becomes "053".
                while (cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
                    cashAmountBuilder.deleteCharAt(0);
                }
                // Pads short input to three digits; an empty field becomes "000" and then "$0.00",
                // and a lone 5 becomes "005".
                while (cashAmountBuilder.length() < 3) {
                    cashAmountBuilder.insert(0, '0');
                }
                // Places the point before the last two digits: "053" becomes "0.53", and a "$"
                // prefix gives "$0.53".
                cashAmountBuilder.insert(cashAmountBuilder.length()-2, '.');
                cashAmountBuilder.insert(0, '$');

                // Re-enters this watcher with text that now matches the pattern, so the second
                // pass changes nothing.
                viewBinding.subtotalEdittext.setText(cashAmountBuilder.toString());
                // Moves the cursor to the end so the next digit is appended after the cents.
                Selection.setSelection(viewBinding.subtotalEdittext.getText(), cashAmountBuilder.toString().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shared by the Go key and the search button; posts a snackbar when the ZIP field is empty,
     * otherwise searches with its text.
     */
    private void searchForRestaurantsByAddress(){
        if (viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().length() == 0) {
            BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_address)));
        }else {
            hideSoftKeyboard();
            searchForRestaurantByAddress(viewBinding.includedLocationsearch.favoriteChilisEdittext.getText().toString());
        }
    }

    /**
     * Opens the shared date picker preset to today; the is_mvrdate_picker flag and the date keys
     * are read by DatePickerFragment.
     */
    private View.OnClickListener visitdateEditTextOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar maxDateCal = Calendar.getInstance();

            Bundle dateBundle = new Bundle();
            dateBundle.putInt("date_picker_year", maxDateCal.get(Calendar.YEAR));
            dateBundle.putInt("date_picker_month", maxDateCal.get(Calendar.MONTH));
            dateBundle.putInt("date_picker_day", maxDateCal.get(Calendar.DATE));

            dateBundle.putBoolean("is_mvrdate_picker", true);

            DatePickerFragment datePickerFragment = new DatePickerFragment();
            datePickerFragment.setArguments(dateBundle);
            datePickerFragment.setCallBack(new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar calOldDefaultDateValue = Calendar.getInstance();
                    calOldDefaultDateValue.add(Calendar.DAY_OF_MONTH, -1);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // DatePicker months are zero-based, so one is added for the stored value;
                    // index 2 is written as 03, with the day also padded to two digits.
                    visitDate = String.format(Locale.US, "%d-%02d-%02d", view.getYear(), view.getMonth() + 1, view.getDayOfMonth());
                    try {
                        // The readable form uses the same zero-based month as an index into
                        // months; a failure here shows a generic alert instead of leaving the
                        // field half set.
                        viewBinding.visitdateEdittext.setText(String.format("%s %s, %s", months[view.getMonth()],
                                view.getDayOfMonth(), view.getYear()));
                    }catch(Exception e){
                        showAlertDialog("Oops! We're sorry...", "Something went wrong.. Please try again later!");
                    }
                }
            });
            datePickerFragment.show(getFragmentManager(), DatePickerFragment.TAG);
        }
    };

    /**
     * Displays an alert dialog.
     * @param title The title of the alert
     * @param message The message for the error.
     */
    private void showAlertDialog(final String title, final String message){
        // Any exception while building or showing the dialog is printed rather than thrown to the
        // caller.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title).setMessage(message)
                    .setPositiveButton("OK", null).show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private final View.OnClickListener receiptCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSampleReceiptCheck();
        }
    };

    /**
     * Shows the sample-receipt image in a dialog without a title bar.
     */
    private void showSampleReceiptCheck(){
        try {
            // requireNonNull throws when the fragment has no activity; the catch below turns that
            // into a printed stack trace.
            final Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the cancel button inside the layout is the only way to close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.preview_image);

            ImageButton btn_cancel = dialog.findViewById(R.id.cancel_btn);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Validates in a fixed order: restaurant, date, receipt number, subtotal. Only the first
     * missing value is marked, announced and scrolled to before returning.
     */
    private final View.OnClickListener submitButtonOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            // A non-null favRestaurant is the only restaurant check, so typed ZIP text alone does
            // not pass.
            if (favRestaurant == null) {
                viewBinding.includedLocationsearch.favoriteChilisEdittext.setError(getString(R.string.add_a_visit_form_restaurant_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.add_a_visit_form_select_location)));
                focusOnView(viewBinding.nestedScrollview, viewBinding.includedLocationsearch.favoriteChilisEdittext);
                return;
            }else if(TextUtils.isEmpty(viewBinding.visitdateEdittext.getText().toString())){
                viewBinding.visitdateEdittext.setError(getString(R.string.add_a_visit_form_select_date));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.add_a_visit_form_select_date)));
                focusOnView(viewBinding.nestedScrollview, viewBinding.visitdateEdittext);
                return;
            }else if(TextUtils.isEmpty(viewBinding.receiptCheckNumberEdittext.getText().toString())){
                viewBinding.receiptCheckNumberEdittext.setError(getString(R.string.add_a_visit_form_receipt_number_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.add_a_visit_form_receipt_number_required)));
                focusOnView(viewBinding.nestedScrollview, viewBinding.receiptCheckNumberEdittext);
                return;
            }else if(TextUtils.isEmpty(viewBinding.subtotalEdittext.getText().toString())){
                viewBinding.subtotalEdittext.setError(getString(R.string.add_a_visit_form_amount_required));
                BusProvider.getInstance().post(new SnackbarEvent(getString(R.string.add_a_visit_form_amount_required)));
                focusOnView(viewBinding.nestedScrollview, viewBinding.subtotalEdittext);
                return;
            }else {
                // Every field was non-empty, so submitMyVisit can read favRestaurant and the
                // subtotal's leading "$" without further checks.
                submitMyVisit();
            }
        }
    };

    /**
     * Factory with no arguments; the fragment reads no Bundle values.
     */
    public static Fragment newInstance() {
        return new AddMyVisitFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Runs before onCreateView, so the interactors and state are ready before any listener can
        // fire.
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Switches the host activity's window to pan mode so the keyboard slides the form up
        // instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_my_visit, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        if (loading != null) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)    {
        super.onViewCreated(view, savedInstanceState);
        // Reuses the shared location-search layout and only changes its label for this screen.
        viewBinding.includedLocationsearch.favoriteChilisLabel.setText(R.string.add_my_visit_restaurant_label);

        viewBinding.includedLocationsearch.favoriteChilisEdittext.addTextChangedListener(zipCodeTextWatcher);
        viewBinding.includedLocationsearch.favoriteChilisEdittext.setOnEditorActionListener(favoriteChilisOnEditorActionListener);
        viewBinding.includedLocationsearch.favoriteChilisSearchBtn.setOnClickListener(favoriteChilisButtonClickListener);

        Restaurant noRestaurant = new Restaurant();
        noRestaurant.setName(getString(R.string.location_dropdown_initial_option_myvisit));
        defaultRestaurantList.clear();
        defaultRestaurantList.add(0, noRestaurant);
        // Placeholder-only adapter; the spinner stays disabled and unclickable until a search
        // returns rows.
        restaurantAdapter = new ArrayAdapter<Restaurant>(getContext(), android.R.layout.simple_spinner_dropdown_item, defaultRestaurantList);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setOnItemSelectedListener(favoriteChilisOnItemSelectedListener);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(false);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(false);

        viewBinding.includedLocationsearch.favoriteChilisSpinner.setAdapter(restaurantAdapter);

        // With no input type and no focus, a tap opens the date picker instead of the keyboard, so
        // the date can only come from the picker.
        viewBinding.visitdateEdittext.setInputType(InputType.TYPE_NULL);
        viewBinding.visitdateEdittext.setFocusable(false);
        viewBinding.visitdateEdittext.setOnClickListener(visitdateEditTextOnClickListener);
        viewBinding.visitdateEdittext.addTextChangedListener(visitdateTextWatcher);

        viewBinding.receiptCheckNumberEdittext.addTextChangedListener(receiptTextWatcher);

        viewBinding.receiptCheckButton.setOnClickListener(receiptCheckClickListener);

        viewBinding.subtotalEdittext.addTextChangedListener(subtotalTextWatcher);

        viewBinding.submitButton.setOnClickListener(submitButtonOnClickListener);

        // The included overlay is hidden; submission progress uses the loading dialog below.
        viewBinding.includedProgress.progressOverlay.setVisibility(View.INVISIBLE);

        // Built once per view, cancelable by the user, and shown each time submitMyVisit runs.
        loading = new ProgressDialog(view.getContext());
        loading.setCancelable(true);
        loading.setMessage("Submitting...");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }

    @Override
    public void injectDependencies() {
        // Interactors come from a Kinject injector built on LoginModule, while ErrorUtils and
        // AccountState come from the application-wide injector.
        Kinject injector = Kinject.instantiate(LoginModuleMapper.from(new LoginModule()));

        gsApiInteractor = injector.get(GSApiInteractor.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        accountInteractor = injector.get(AccountInteractor.class);
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
    }

    @Override
    public void initializePresenter() {
    }

    @Override
    public void noRestaurntSearchFound(List<Restaurant> restaurantlist) {
        // Keeps the empty result list, so a later spinner event is ignored by the guard in the
        // item listener.
        dataList = restaurantlist;
        favRestaurant = null;
        // Returns the spinner to the placeholder-only list and locks it with the disabled
        // background.
        restaurantAdapter = new ArrayAdapter<Restaurant>(getContext(), android.R.layout.simple_spinner_dropdown_item, defaultRestaurantList);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(false);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(false);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setAdapter(restaurantAdapter);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setBackground(ContextCompat.getDrawable(getActivity(),
                R.drawable.bg_textfield_disabled));
        BusProvider.post(new SnackbarEvent(getString(R.string.restaurant_search_no_chilis_found_address_error)));
    }

    @Override
    public void proceedRestaurantsSearchResult(List<Restaurant> restaurantlist) {
        // Inserts the placeholder at index 0 of the result list itself, so spinner position n maps
        // to dataList.get(n).
        dataList = restaurantlist;
        Restaurant noRestaurant = new Restaurant();
        noRestaurant.setName(getString(R.string.location_dropdown_initial_option_myvisit));
        dataList.add(0, noRestaurant);
        restaurantAdapter = new ArrayAdapter<Restaurant>(getContext(), android.R.layout.simple_spinner_dropdown_item, dataList);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setAdapter(restaurantAdapter);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(true);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(true);
        viewBinding.includedLocationsearch.favoriteChilisSpinner.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.bg_textfield_border));

        // For a logged-in user, a row whose id equals the current restaurant's id once dots are
        // removed is selected and the spinner locked on it.
        if (DataService.getInstance().isLoggedIn()){
            for (Restaurant restaurant : dataList){
                // Index 0 is skipped so the placeholder is never compared; the selection fires the
                // item listener, which sets favRestaurant.
                if (dataList.indexOf(restaurant) != 0 && StringUtils.remove(restaurant.getId(), '.')
                        .equals(DataService.getInstance().getCurrentRestaurant().getId())) {
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setSelection(dataList.indexOf(restaurant));
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setEnabled(false);
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setClickable(false);
                    viewBinding.includedLocationsearch.favoriteChilisSpinner.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.bg_textfield_disabled));
                }
            }
        }
    }

    @Override
    public void restaurantsSearchError(ApiError error){
        // Picks the message by what is known: nothing, only a message, or a code where "610" gets
        // the no-location text and any other code a generic not-found text.
        if (error == null) {
            BusProvider.post(new SnackbarEvent("Unable to reach Chili's at this time. Please try again later.", Snackbar.LENGTH_LONG, R.color.chilis_red));
        }else if (error.getCode() == null) {
            BusProvider.post(new SnackbarEvent(error.getMessage(), Snackbar.LENGTH_LONG, R.color.chilis_red));
        }else {
            switch (error.getCode()) {
                case "610":
                    BusProvider.post(new SnackbarEvent(getString(R.string.restaurant_search_no_chilis_found_address_error)));
                    break;
                default:
                    BusProvider.post(new SnackbarEvent(getString(R.string.error_restaurants_not_found)));
            }
        }
    }

    /**
     * Fetches restaurants for the given ZIP and routes the outcome to
     * proceedRestaurantsSearchResult, noRestaurntSearchFound or restaurantsSearchError.
     */
    public void searchForRestaurantByAddress(String zipcode) {
        gsApiInteractor.executeRestaurantSearchNetworkTask(zipcode)
                .subscribe(new Observer<List<Restaurant>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Restaurant> facilities) {
                        try {
                            // Copies the emitted list so the reordering below and the placeholder
                            // insert happen on this screen's own list.
                            dataArrayList = new ArrayList<Restaurant>();
                            dataArrayList.addAll(facilities);
                            if (dataArrayList.size() > 0) {

                                // Stores a further copy taken before the current restaurant is
                                // reordered.
                                DataService.getInstance().setRestaurantList(new ArrayList<Restaurant>(dataArrayList));

                                Restaurant cRest = DataService.getInstance().getCurrentRestaurant();
                                // If a current restaurant is set, its row is moved to the front;
                                // it is added even when no row matches, giving one more row than
                                // the search returned.
                                if (cRest != null) {
                                    //remove from list
                                    for (int i = 0; i < dataArrayList.size(); i++) {
                                        if (dataArrayList.get(i).getId().equals(cRest.getId())) {
                                            dataArrayList.remove(i);
                                            break;
                                        }
                                    }
                                    //add to top
                                    dataArrayList.add(0, cRest);
                                }
                                // After the placeholder is inserted, the current restaurant ends
                                // up at spinner position 1.
                                proceedRestaurantsSearchResult(dataArrayList);
                            } else {
                                noRestaurntSearchFound(dataArrayList);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HttpException is parsed into an ApiError for
                        // restaurantsSearchError. Other throwables report null.
                        if (e instanceof HttpException) {
                            ApiError error = errorUtils.parseApiError(((HttpException) e).response());
                            restaurantsSearchError(error);
                        } else {
                            restaurantsSearchError(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the submission Maybe without subscribing; all visible reactions live in the
     * side-effect consumers, so any subscriber gets them.
     */
    public Maybe<AddMyVisitResponse> submitMyVisit(AddMyVisitRequestBody addMyVisitRequestBody) {
        Maybe<AddMyVisitResponse> submitMyVisitResponse;
        LoyaltyAccount account = accountState.getAccount();

        // Submission needs an account with a profile; otherwise the Maybe fails with
        // ApiNotCallableException and takes the error path below.
        if (account != null && account.getMcaProfile() != null) {
            submitMyVisitResponse = accountInteractor.addMyVisit(addMyVisitRequestBody);
        } else {
            // The error is delivered on the main thread, like the success path, so the consumers
            // can touch views.
            submitMyVisitResponse = Maybe.<AddMyVisitResponse>error(new ApiNotCallableException("Account is not available"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        Consumer<Disposable> doOnSubscribe = new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        };

        Consumer<AddMyVisitResponse> doOnSuccess = new Consumer<AddMyVisitResponse>() {
            @Override
            public void accept(@NonNull AddMyVisitResponse addMyVisitResponse) throws Exception {
                // Success closes the dialog, resets the form and confirms with an alert.
                loading.dismiss();
                clearMVRData();
                showAlertDialog("Submitted successfully", "Visit request successfully submitted. Once your receipt is validated your base offer will be reset within 24 hours.");
            }
        };

        Consumer<Throwable> doOnError = new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // The dialog is closed before error handling, so it also closes when the handler
                // throws.
                loading.dismiss();
                try {
                    // handleHttpErrors hands parsed API errors to this handler, which shows a
                    // generic alert whatever the error says.
                    errorUtils.handleHttpErrors(throwable, new ApiErrorHandler() {
                        @Override
                        public void handle(@NonNull ApiError apiError) throws Exception {
                            showAlertDialog("Oops! We're sorry...", "Something went wrong.. Please try again later!");
                        }
                    });
                } catch (Throwable handlingError) {
                    // A failure while handling the error is shown as a plain alert message.
                    errorUtils.showAlertMessage(handlingError.getMessage());
                }
            }
        };

        return submitMyVisitResponse
                .doOnSubscribe(doOnSubscribe)
                .doOnSuccess(doOnSuccess)
                .doOnError(doOnError);
    }

    /**
     * Precondition: the submit listener's checks have passed, so favRestaurant is set and the
     * subtotal field holds "$d.dd" text.
     */
    private void submitMyVisit(){
        loading.show();

        AddMyVisitRequestBody addMyVisitRequestBody = new AddMyVisitRequestBody();
        // Sends the restaurant id as returned by the search, without the dot removal used when
        // matching the current restaurant.
        addMyVisitRequestBody.setRestaurantId(favRestaurant.getId());
        addMyVisitRequestBody.setDateOfVisit(visitDate);
        addMyVisitRequestBody.setReceiptCheckNumber(viewBinding.receiptCheckNumberEdittext.getText().toString());
        // substring(1) drops the "$" the subtotal watcher adds; "$0.53" is sent as 0.53.
        addMyVisitRequestBody.setSubtotal(Double.parseDouble(viewBinding.subtotalEdittext.getText().toString().substring(1)));
        addMyVisitRequestBody.setSource("android");
        // The observer's result callbacks are empty because the Maybe's doOnSuccess and doOnError
        // already carry the reactions.
        submitMyVisit(addMyVisitRequestBody).subscribe(new MaybeObserver<AddMyVisitResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Keeps the handle so onDestroy can cancel a submission still in flight.
                submitDisposable = d;
            }

            @Override
            public void onSuccess(@NonNull AddMyVisitResponse addMyVisitResponse) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Truncates a decimal string at the first digit that exceeds either limit. For example,
     * "12345.6" with limits 3 and 2 gives "123", and "12.345" gives "12.34". str must be non-empty
     * because charAt(0) is read first.
     */
    public String PerfectDecimal(String str, int MAX_BEFORE_POINT, int MAX_DECIMAL){
        // A leading point gets a zero, so ".5" becomes "0.5" before counting.
        if(str.charAt(0) == '.') str  = "0"+str;
        int max = str.length();

        String rFinal = "";
        boolean after = false;
        int i = 0, up = 0, decimal = 0; char t;
        while(i < max){
            t = str.charAt(i);
            // Digits before any point count toward MAX_BEFORE_POINT; once a point is seen, the
            // remaining characters count toward MAX_DECIMAL.
            if(t != '.' && after == false){
                up++;
                // Returns the text built so far, so the offending digit and everything after it
                // are dropped.
                if(up > MAX_BEFORE_POINT) return rFinal;
            }else if(t == '.'){
                after = true;
            }else{
                decimal++;
                if(decimal > MAX_DECIMAL)
                    return rFinal;
            }
            // Points are appended without being counted, so every point in str is kept.
            rFinal = rFinal + t;
            i++;
        }return rFinal;
    }

}
