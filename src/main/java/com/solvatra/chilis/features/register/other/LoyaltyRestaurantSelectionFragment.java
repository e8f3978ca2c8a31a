/*
 * Lets the user enter an address, searches restaurants through the GSApiInteractor and fills a
 * spinner so a favorite location can be chosen, whose id with dots removed becomes the store code
 * on the loyalty account's MCA profile. The editor's "go" action calls
 * searchForRestaurantsByAddress, which subscribes restaurantObserver to the search Observable. The
 * observer keeps the Disposable so onDestroyView can dispose it. Results rebuild the spinner's
 * adapter with a placeholder at index 0 and the current user's restaurant right after it. Errors
 * and empty results are reported as SnackbarEvents on the bus. The LoyaltyAccount comes from the
 * arguments and is read both by the selection listener and by the logged-in store-code match.
 */
package com.solvatra.chilis.features.register.other;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.transport.GsApiNetworkTask;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.Utils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A {@link Fragment} subclass for selecting a favorite {@link com.solvatra.chilis.model.restaurant.Restaurant Location}
 * so that the user can register after.
 * <p/>
 */
@SuppressWarnings("unused")
public class LoyaltyRestaurantSelectionFragment extends BaseFragment implements Dependency {

	public static final String TAG = LoyaltyRestaurantSelectionFragment.class.getCanonicalName();

	/**
	 * Argument key under which onCreate reads the serializable LoyaltyAccount.
	 */
	public static final String ARG_LOYALTY_ACCT = "loyaltyAcct";

	/**
	 * Holds only the placeholder entry. It is cleared and refilled on each onCreateView so a
	 * recreated view does not gain extra placeholders, and it backs the adapter again when a
	 * search returns no restaurants.
	 */
	public final List<Restaurant> defaultRestaurantList = new ArrayList<>();

	/**
	 * Latest search results in spinner order, with the placeholder at index 0; rebuilt as a new
	 * list on every successful response.
	 */
	private ArrayList<Restaurant> dataList;

	private EditText zipCodeEditText;
	private AppCompatSpinner favoriteChilisSpinner;

	private LoyaltyAccount loyaltyAccount;

	private RelativeLayout progressOverlay;
	private ProgressBar progressIndicator;
	private GsApiNetworkTask mNetworkTask;

	private ArrayAdapter <Restaurant> mRestaurantAdapter;

	private GSApiInteractor gsApiInteractor;

	private ErrorUtils errorUtils;

	/**
	 * Captured in onSubscribe and disposed in onDestroyView, so a search that finishes after the
	 * view is gone does not reach the spinner.
	 */
	private Disposable restaurantSearchDisposable;

	/**
	 * Default constructor for {@code LoyaltyRestaurantSelectionFragment} class
	 */
	public LoyaltyRestaurantSelectionFragment() {
		// Dependencies are resolved in the constructor, so they exist before any lifecycle
		// callback can start a search.
		injectDependencies();
	}

	@Override
	public void injectDependencies() {
		// The interactor comes from a Kinject graph built over a new LoginModule; ErrorUtils comes
		// from the application injector.
		gsApiInteractor = Kinject.instantiate(LoginModuleMapper.from(new LoginModule())).get(GSApiInteractor.class);
		errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment LoyaltyRestaurantSelectionFragment.
	 */
	public static Fragment newInstance() {
        return new LoyaltyRestaurantSelectionFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(false);

		Bundle args = getArguments();
		if (args != null) {
			// Stays null when no arguments were set; onItemSelected and the logged-in match in
			// onNext both read it.
			loyaltyAccount = (LoyaltyAccount) args.getSerializable(ARG_LOYALTY_ACCT);
		}
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * Inflate the layout that this fragment will use.
	 *
	 * @param inflater           The LayoutInflater object that can be used to inflate
	 *                           any views in the fragment
	 * @param container          If non-null, this is the parent view that the fragment's
	 *                           UI should be attached to.  The fragment should not add the view itself,
	 *                           but this can be used to generate the LayoutParams of the view.
	 * @param savedInstanceState If non-null, this fragment is being re-constructed
	 *                           from a previous saved state as given here.
	 * @return Return the View associated with this fragment.
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_register_restaurant_select, container, false);

		// Placeholder restaurant carrying only a display name; because it sits at position 0, the
		// selection listener ignores it.
		Restaurant dropdownPH = new Restaurant();
		dropdownPH.setName(this.getString(R.string.location_dropdown_initial_option));
		defaultRestaurantList.clear();
		defaultRestaurantList.add(0, dropdownPH);
		mRestaurantAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, defaultRestaurantList);

		zipCodeEditText = (EditText) fragmentView.findViewById(R.id.favorite_chilis_edittext);
		zipCodeEditText.setOnEditorActionListener(mFavoriteChilisOnEditorActionListener);

		favoriteChilisSpinner = (AppCompatSpinner) fragmentView.findViewById(R.id.favorite_chilis_spinner);
		favoriteChilisSpinner.setOnItemSelectedListener(mFavoriteChilisOnItemSelectedListener);
		// The spinner stays disabled and unclickable until a search returns at least one
		// restaurant.
		favoriteChilisSpinner.setEnabled(false);
		favoriteChilisSpinner.setClickable(false);
		favoriteChilisSpinner.setAdapter(mRestaurantAdapter);

		Button continueButton = (Button) fragmentView.findViewById(R.id.continue_register_button);
		continueButton.setOnClickListener(mContinueButtonClickListener);

		progressOverlay = (RelativeLayout) fragmentView.findViewById(R.id.progress_overlay);
		progressOverlay.setVisibility(View.INVISIBLE);
		progressIndicator = (ProgressBar) fragmentView.findViewById(R.id.progress_circle);

		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();

		ChilisApp.trackScreenName(this.getActivity(), R.string.ga_screen_home_login_register);
	}

	@Override
	public void onDestroyView() {
		if (restaurantSearchDisposable != null) {
			restaurantSearchDisposable.dispose();
			restaurantSearchDisposable = null;
		}
		super.onDestroyView();
	}

	/**
	 * An {@link android.view.View.OnClickListener} that hides the soft keyboard.
	 */
	private final View.OnClickListener mContinueButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Continue only dismisses the keyboard here; it does not validate or submit the
			// selection.
			hideSoftKeyboard();
		}
	};


	/**
	 * An {@link TextView.OnEditorActionListener} that searches for restaurants by the entered address
	 * when the "go" action is triggered.
	 */
	private TextView.OnEditorActionListener mFavoriteChilisOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			boolean handled = false;
			// Only IME_ACTION_GO starts a search; returning false for other actions leaves them to
			// the default editor handling.
			if (actionId == EditorInfo.IME_ACTION_GO) {
				searchForRestaurantsByAddress();
				handled = true;
			}
			return handled;
		}
	};

	private void searchForRestaurantsByAddress() {
		// An empty field posts a snackbar and sends no request; text made only of spaces passes
		// this check and is searched as entered.
		if (zipCodeEditText.getText().length() == 0) {
			BusProvider.post(new SnackbarEvent(getString(R.string.error_find_chilis_no_address)));
			return;
		}

		hideSoftKeyboard();

		// The Disposable is not taken from this call; the observer's onSubscribe stores it
		// instead.
		this.executeRestaurantSearchNetworkTask(zipCodeEditText.getText().toString()).subscribe(restaurantObserver());
	}

	private void showFranchiseError() {
		// The HTML message carries a link, which becomes tappable only after show(), once the
		// dialog's message view exists.
		AlertDialog errorDialog = new AlertDialog.Builder(getActivity())
				.setMessage(Html.fromHtml("<p>My Acme Grill Rewards is not yet available in your area. To stay updated on the latest offers please join our <a href=\"http://www.emailclub.example/signup\">Email Club.</a></p>"))
				.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();

		// Make the textview clickable. Must be called after show()
		((TextView)errorDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
	}

	private Observable<List<Restaurant>> executeRestaurantSearchNetworkTask(String address) {
		return gsApiInteractor.executeRestaurantSearchNetworkTask(address);
	}

	private Observer<List<Restaurant>> restaurantObserver() {
		// This local TAG shadows the class constant inside the observer.
		final String TAG = LoyaltyRestaurantSelectionFragment.TAG + " - restaurantObserver";
		return new Observer<List<Restaurant>>() {
			@Override
			public void onSubscribe(Disposable disposable) {
				restaurantSearchDisposable = disposable;
			}

			@Override
			public void onNext(List<Restaurant> response) {
				try {
					// A fresh list is built so the adapter from a previous search is never changed
					// under the spinner.
					dataList = new ArrayList<>();
					for (Restaurant restaurant : response) {
						dataList.add(restaurant);
					}

					if (dataList.size() > 0) {
						// DataService gets a copy taken before the reordering and the placeholder
						// insert, so it holds only the raw results.
						DataService.getInstance().setRestaurantList(new ArrayList<>(dataList));

						// Move the current user's restaurant to the top
						Restaurant currentUserRestaurant = DataService.getInstance().getCurrentRestaurant();
						if (currentUserRestaurant != null) {
							for (int i = 0; i < dataList.size(); i++) {

								// The first result whose id matches the current restaurant is
								// removed, and DataService's instance is then inserted at the top.
								// If nothing matched, the current restaurant is still added. For
								// example, [A,B,C] with current B gives [B,A,C], and with current
								// D gives [D,A,B,C]; the placeholder then makes it [ph,B,A,C].
								if (dataList.get(i).getId().equals(currentUserRestaurant.getId())) {
									dataList.remove(i);
									break;
								}
							}

							dataList.add(0, currentUserRestaurant);
						}

						// Add the initial "dropdown select" item to the list
						Restaurant restaurant = new Restaurant();
						restaurant.setName(getString(R.string.location_dropdown_initial_option));
						dataList.add(0, restaurant);

						// A new adapter is created per response rather than reusing
						// mRestaurantAdapter's list.
						mRestaurantAdapter = new ArrayAdapter<>(
								getContext(),
								android.R.layout.simple_spinner_dropdown_item,
								dataList);

						favoriteChilisSpinner.setAdapter(mRestaurantAdapter);
						favoriteChilisSpinner.setEnabled(true);
						favoriteChilisSpinner.setClickable(true);
						favoriteChilisSpinner.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.bg_textfield_border));

						// For logged-in users, each non-placeholder id with dots stripped (for
						// example "12.34" becomes "1234") is compared to the profile's store code.
						// On a match, that row is selected and the spinner is locked with the
						// disabled background.
						if (DataService.getInstance().isLoggedIn()) {
							for (Restaurant obj : dataList) {
								// Skips the placeholder, which indexOf finds at position 0.
								if (dataList.indexOf(obj) == 0)
									continue;

								String s = StringUtils.remove(obj.getId(), '.');
								if(s.equals(loyaltyAccount.getMcaProfile().getStoreCode())) {
									favoriteChilisSpinner.setSelection(dataList.indexOf(obj));
									favoriteChilisSpinner.setEnabled(false);
									favoriteChilisSpinner.setClickable(false);
									favoriteChilisSpinner.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.bg_textfield_disabled));
								}
							}
						}
					} else {
						// No restaurants came back, so the spinner reverts to the placeholder-only
						// list, is locked, and a no-restaurants-at-address snackbar is posted.
						mRestaurantAdapter = new ArrayAdapter<>(
								getContext(),
								android.R.layout.simple_spinner_dropdown_item,
								defaultRestaurantList);

						favoriteChilisSpinner.setEnabled(false);
						favoriteChilisSpinner.setClickable(false);
						favoriteChilisSpinner.setAdapter(mRestaurantAdapter);
						favoriteChilisSpinner.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_textfield_disabled));
						BusProvider.post(new SnackbarEvent(getString(R.string.restaurant_search_no_chilis_found_address_error)));
					}

				} catch (Exception e) {
					// Any exception while building the list is caught and reported with a
					// snackbar; the spinner keeps whatever state it had reached.
					String TAG = LoyaltyRestaurantSelectionFragment.TAG;
					e.getMessage();
					BusProvider.post(new SnackbarEvent(getString(R.string.error_restaurants_not_found)));
				}
			}

			@Override
			public void onError(@io.reactivex.annotations.NonNull Throwable e) {
				// Checking to see the error was an HttpException
				if (e instanceof HttpException) {
					// Parses the HTTP error body into an ApiError so its code and message can
					// choose the snackbar text.
					ApiError apiError = errorUtils.parseApiError(((HttpException) e).response());

					// An unparseable body falls back to the generic "unable to reach" message in
					// red.
					if (apiError == null) {
						BusProvider.post(new SnackbarEvent("Unable to reach Acme Grill at this time. Please try again later.", 0, R.color.chilis_red));
					} else {
						// Without a code, the server's own message is shown.
						if (apiError.getCode() == null) {
							BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
						} else {
							switch (apiError.getCode()) {
								// Code "610" means no restaurant near the address; any other code
								// gets the generic restaurants-not-found text.
								case "610":
									BusProvider.post(new SnackbarEvent(getString(R.string.restaurant_search_no_chilis_found_address_error)));
									break;
								default:
									BusProvider.post(new SnackbarEvent(getString(R.string.error_restaurants_not_found)));
									break;
							}
						}
					}
					// HttpException failures get the messages above; other errors get a generic
					// one below.
					return;
				}
				BusProvider.post(new SnackbarEvent("Unable to reach Acme Grill at this time. Please try again later.", 0, R.color.chilis_red));
			}

			@Override
			public void onComplete() {

			}
		};
	}

	private AdapterView.OnItemSelectedListener mFavoriteChilisOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			// Position 0 is the placeholder and changes nothing. Any other pick writes the
			// restaurant id without dots as the profile's store code, so "12.34" is stored as
			// "1234", matching the comparison done in onNext.
			if (i > 0) {
				Restaurant restaurant = (Restaurant) adapterView.getItemAtPosition(i);

				loyaltyAccount.getMcaProfile().setStoreCode(StringUtils.remove(restaurant.getId(), '.'));
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	};

	private TextWatcher mZipCodeTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			// Flags the zip field with a required-field error whenever its text becomes empty.
			if (Utils.isNullOrEmpty(charSequence.toString())) {
				zipCodeEditText.setError(getString(R.string.error_zip_code_required));
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};
}
