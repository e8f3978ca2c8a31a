package com.solvatra.chilis.features.web;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.features.base.BaseWebViewFragment;

public class ChilisWebViewFragment extends BaseWebViewFragment {

	public static final String TAG = ChilisWebViewFragment.class
			.getCanonicalName();

	/**
	 * URL_FORCE is always true here. These argument keys are literal strings, so whatever reads
	 * them must use the same spelling.
	 */
	public static ChilisWebViewFragment newInstance(String url) {
		ChilisWebViewFragment fragment = new ChilisWebViewFragment();

		Bundle args = new Bundle();
		args.putString("com.solvatra.chilis.activity.BaseWebViewFragment.URL", url);
		args.putBoolean("com.solvatra.chilis.activity.BaseWebViewFragment.URL_FORCE", true);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public boolean canGoBack() {
		String url = getWebView().getUrl();

		// Nothing loaded yet means there is no history to go back through.
		if (url == null) {
			return false;
		}

		// Don't let the user press the back key if they are on the confirm page
		// or the locations page when ordering online
		if (url.contains("chilistogo.com")
				&& (url.contains("/Pages/Locations.aspx") || url
						.contains("/Pages/ConfirmOrder.aspx"))) {
			return false;
		}

		return getWebView().canGoBack();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// navigateUpFromSameTask needs a parent activity declared for the host activity.
		case android.R.id.home:
			// The Up button navigates up one level in the application structure.
			NavUtils.navigateUpFromSameTask(getActivity());
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Include the url in the tracked screen name when one is set
		if (url != null) {
			// The screen name is the generic URL string with the URL appended, e.g. the resource
			// text followed by the full page address.
			ChilisApp.trackScreenName(getActivity().getString(
					R.string.ga_screen_generic_webview_url) + url);
		} else {
			ChilisApp.trackScreenName(getActivity().getString(
					R.string.ga_screen_generic_webview));
		}
	}

}
