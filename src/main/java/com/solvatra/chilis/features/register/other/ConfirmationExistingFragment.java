package com.solvatra.chilis.features.register.other;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.event.RewardDashboardEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.transport.GsApiNetworkTask;
import com.solvatra.chilis.transport.HttpMethod;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.Utils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * A {@link Fragment} subclass for correlating an existing MCA account to a Loyalty Signup.
 * <p/>
 */
@SuppressWarnings("unused")
@Instrumented
public class ConfirmationExistingFragment extends BaseFragment {

	/**
	 * Also passed to ChilisApp.trackScreenName in onResume as this screen's tracked name.
	 */
	public static final String TAG = ConfirmationExistingFragment.class.getCanonicalName();

	/**
	 * Bundle key for a serializable McaProfile; onCreate reads it back with getSerializable.
	 */
	public static final String ARG_MCA_PROFILE = "MCAProfile";

	private TextView confirmationTitleTextView;

	private RelativeLayout mProgressOverlay;
	private ProgressBar mProgressIndicator;

	/**
	 * The profile request; cancelled in onDestroyView, so its callbacks never run once the user has
	 * left the screen.
	 */
	private GsApiNetworkTask loginAsyncTask;

	/**
	 * Default constructor for {@code ConfirmationExistingFragment} class
	 */
	public ConfirmationExistingFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment ConfirmationExistingFragment.
	 */
	public static Fragment newInstance() {
		// No arguments are set here, so the caller must add ARG_MCA_PROFILE with setArguments
		// before the fragment is created.
		Fragment fragment = new ConfirmationExistingFragment();
		return fragment;
	}

	/**
	 * Set only in onCreate from ARG_MCA_PROFILE and stays null without arguments; onCreateView and
	 * the profile callback read its first name.
	 */
	public McaProfile mcaProfile;

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The onCreate() method reads the MCA profile from the fragment arguments.
	 *
	 * @param savedInstanceState If the fragment is being re-created from
	 *                           a previous saved state, this is the state.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			mcaProfile = (McaProfile) args.getSerializable(ARG_MCA_PROFILE);
		}
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * The onCreateView() method will instantiate and bind to the instantiated XML Layout file.
	 *
	 * @param inflater           The LayoutInflater object that can be used to inflate
	 *                           any views in the fragment,
	 * @param container          If non-null, this is the parent view that the fragment's
	 *                           UI should be attached to.  The fragment should not add the view itself,
	 *                           but this can be used to generate the LayoutParams of the view.
	 * @param savedInstanceState If non-null, this fragment is being re-constructed
	 *                           from a previous saved state as given here.
	 * @return Return the View associated with this fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_confirmation_existing, container, false);

		confirmationTitleTextView = (TextView) fragmentView.findViewById(R.id.confirmation_title_textview);
		// The title is filled from the local profile right away, so it shows a name even if the
		// profile call below fails.
		confirmationTitleTextView.setText(getResources().getString(R.string.confirmation_linked_title_text, mcaProfile.getFirstName()));

		TextView loginToSaveTextView = (TextView) fragmentView.findViewById(R.id.login_to_save_textview);
		loginToSaveTextView.setText(Html.fromHtml(getResources().getString(R.string.login_to_save_text)));

		TextView activateOffersTextView = (TextView) fragmentView.findViewById(R.id.activate_offers_textview);
		activateOffersTextView.setText(Html.fromHtml(getResources().getString(R.string.activate_offers_text)));

		ImageView placeholderImageView = (ImageView) fragmentView.findViewById(R.id.placeholder_imageview);
		// Picasso scales the drawable to a fixed 1100 x 450 pixels whatever the size of the view.
		Picasso.with(getContext()).load(R.drawable.confirmation_fpo).resize(1100, 450).into(placeholderImageView);

		Button viewDashboardButton = (Button) fragmentView.findViewById(R.id.confirmation_view_dashboard_button);
		viewDashboardButton.setOnClickListener(mViewDashboardButtonOnClickListener);

		mProgressOverlay = (RelativeLayout) fragmentView.findViewById(R.id.progress_overlay);
		// Hidden until showApiCallProgress makes it visible for the duration of a request.
		mProgressOverlay.setVisibility(View.INVISIBLE);
		mProgressIndicator = (ProgressBar) fragmentView.findViewById(R.id.progress_circle);

		// The profile is requested only when not logged in; in both branches the title ends up as
		// the same string with the profile's first name.
		if (!DataService.getInstance().isLoggedIn()) {
			getProfileInfo(mcaProfile.getMemberId());
		} else {
			confirmationTitleTextView.setText(
					String.format(getString(R.string.confirmation_linked_title_text), mcaProfile.getFirstName()));
		}

		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		ChilisApp.trackScreenName(TAG);
	}

	@Override
	public void onDestroyView() {
		if (loginAsyncTask != null) {
			loginAsyncTask.cancel(false);
			loginAsyncTask = null;
		}
		super.onDestroyView();
	}

	/**
	 * This method invokes the API call to retrieve all profile info from the given mcaNumber
	 * @param mcaNumber the MCA number to use
	 */
	private void getProfileInfo(String mcaNumber) {

		HashMap<String, String> requestParameters = new HashMap<>();
		requestParameters.put("solvatraMemberID", mcaNumber);
		// Both values go out as request parameters on a GET with no body.
		requestParameters.put("channelType", "2");

		String urlToUse = System.getProperty("chilis.oauth.url", "https://api.example/v1.0.0/") + "api/account/profile";

		loginAsyncTask = new GsApiNetworkTask(HttpMethod.GET,
				urlToUse,
				null,
				requestParameters,
				true,
				getActivity(),
				new GsApiNetworkTask.OnProgressListener() {
					@Override
					public void updateApiCallProgress(int progress) {
						// A progress of 0 leaves the bar indeterminate; the first positive value
						// switches it to determinate.
						if (progress > 0) {
							mProgressIndicator.setIndeterminate(false);
						}
						mProgressIndicator.setProgress(progress);
					}

					@Override
					public void showApiCallProgress() {
						// Each call starts from 0 and indeterminate, so a value left over from an
						// earlier call is not shown.
						mProgressIndicator.setProgress(0);
						mProgressIndicator.setIndeterminate(true);
						mProgressOverlay.setVisibility(View.VISIBLE);
					}

					@Override
					public void hideApiCallProgress() {
						mProgressOverlay.setVisibility(View.INVISIBLE);
					}
				},
				new GsApiNetworkTask.OnCompleteListener() {
					@Override
					public void onApiCallComplete(String response, String nextHref) {

						// A null or empty response leaves the title as onCreateView set it.
						if (Utils.isNullOrEmpty(response)) {
							// no response
							return;
						}

						// The response body is not parsed; the title is rebuilt from the local
						// profile and now rendered through Html.fromHtml.
						confirmationTitleTextView.setText(Html.fromHtml(getResources().getString(R.string.confirmation_linked_title_text, mcaProfile.getFirstName())));
					}

					@Override
					public void onApiCallError(@NonNull ApiError apiError) {
						// Errors go out only as a string posted on the bus; no view state changes
						// here.
						BusProvider.getInstance().post(getString(R.string.error_no_user_data_available));
					}
				});

		// Runs the task through the instrumentation wrapper with an empty varargs array.
		AsyncTaskInstrumentation.execute(loginAsyncTask, new String[0]);
	}

	/**
	 * An {@link android.view.View.OnClickListener} that posts a {@link RewardDashboardEvent} to the {@link BusProvider}.
	 */
	private final View.OnClickListener mViewDashboardButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Navigation to the dashboard is left to whatever subscribes to RewardDashboardEvent.
			BusProvider.getInstance().post(new RewardDashboardEvent());
		}
	};

}
