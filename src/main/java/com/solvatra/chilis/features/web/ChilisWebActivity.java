/*
 * Hosts one web-view fragment for a URL and an optional title taken from the launching intent's
 * extras, and shows snackbars received as Otto bus events. onCreate reads the extras and adds the
 * fragment only on first creation. After recreation the fragment manager restores the fragment, so
 * url and title are not read again. Snackbar events go through onSnackbarEvent to the UI thread,
 * and handleSnackbarEvent reaches the private display method.
 */
package com.solvatra.chilis.features.web;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ActivityBaseBinding;
import com.solvatra.chilis.features.base.ActivitySnackbarRunnable;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.squareup.otto.Subscribe;

public class ChilisWebActivity extends BaseActivity {

	/**
	 * Intent extra keys that the launcher sets and onCreate reads.
	 */
	public static final String ARG_TITLE = "com.solvatra.chilis.activity.ChilisWebActivity.TITLE";
	public static final String ARG_URL = "com.solvatra.chilis.activity.ChilisWebActivity.URL";

	private ActivityBaseBinding viewBinding;

	private String url;
	private String title;

	public final String viewIdentifier = "Web Activity Screen";

	/**
	 * Does nothing when the event has no message, so no empty snackbar appears.
	 */
	private void showSnackbarEvent(SnackbarEvent event) {
		if (event.getMessage() == null) {
			return;
		}

		SnackbarUtility.showSnackbar(viewBinding.rootview, event.getMessage(),
				event.getLength());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewBinding = DataBindingUtil.setContentView(this,
				R.layout.activity_base);

		setupActionBar(viewBinding.appbar.toolbar);
		setTitle(R.string.title_web);

		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				url = extras.getString(ARG_URL);
				title = extras.getString(ARG_TITLE);

				// Without a title extra the R.string.title_web title set above stays. With one,
				// the action bar is also given the new title.
				if (title != null) {
					setTitle(title);

					ActionBar actionBar = getSupportActionBar();
					if (actionBar != null) {
						actionBar.setTitle(getTitle());
					}
				}
			}
		}

		if (savedInstanceState == null) {
			startMainFragment();
		}
	}

	@Subscribe
	public void onSnackbarEvent(SnackbarEvent event) {
		// Otto delivers on the posting thread, so the runnable moves the snackbar work onto the UI
		// thread.
		this.runOnUiThread(new ActivitySnackbarRunnable(this, event));
	}

	/**
	 * Replaces the container without a back-stack entry, so back closes the activity instead of
	 * popping the fragment. It uses url and title as set in onCreate.
	 */
	public void startMainFragment() {
		getSupportFragmentManager()
				.beginTransaction()
				.disallowAddToBackStack()
				.replace(R.id.container,
						ChilisWebViewFragment.newInstance(url),
						ChilisWebViewFragment.TAG).setBreadCrumbTitle(title)
				.commit();
	}

	public static void handleSnackbarEvent(ChilisWebActivity activity,
			SnackbarEvent event) {
		activity.showSnackbarEvent(event);
	}
}
