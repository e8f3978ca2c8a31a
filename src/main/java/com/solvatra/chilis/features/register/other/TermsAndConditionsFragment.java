/*
 * Shows a policy page chosen by a page-name argument, either inside this fragment's WebView or by
 * handing the link to a separate web activity. newInstance stores the key in the arguments,
 * onCreate reads it into pageName, and onCreateView inflates the layout, binds the views and then
 * switches on that key. The in-place path reads the view, title and progress fields, so it can
 * only run after onCreateView has assigned them. onResume reports the screen name for tracking.
 */
package com.solvatra.chilis.features.register.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.features.base.BaseFragment;
import com.solvatra.chilis.features.web.ChilisWebActivity;

import java.util.Objects;

public class TermsAndConditionsFragment extends BaseFragment {

    /**
     * Canonical class name, passed to the screen tracker in onResume.
     */
    public static final String TAG = TermsAndConditionsFragment.class.getCanonicalName();
    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it back.
     */
    private static final String ARG_PAGE_NAME = "pageName";

    private TextView titleTextView;
    private TextView termsAndConditionsTextView;
    /**
     * Stays null when the fragment has no arguments; onCreateView then fails in requireNonNull
     * before the switch.
     */
    private String pageName;
    /**
     * Inflated root kept so loadTnCURL can look up the WebView after onCreateView has run.
     */
    private View view;
    private RelativeLayout progressOverlay;
    private ProgressBar progressIndicator;


    private void setupTitle(int id) {
        titleTextView.setText(id);
    }

    /**
     * Loads the page in place and hides the title; unlike loadTnCUrl below, which differs only in
     * letter case, it starts no new screen.
     */
    private void loadTnCURL(String URL) {
        titleTextView.setVisibility(View.GONE);

        WebView wv = view.findViewById(R.id.sms_webview);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setAllowContentAccess(true);
        // Returning false lets the WebView open every followed link itself instead of passing it
        // to another app.
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                return false;
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                    // Progress runs from 0 to 100, so the overlay is shown for any partial value
                    // such as 40 and hidden once loading reports 100.
                    if (progress != 100) {
                        progressOverlay.setVisibility(View.VISIBLE);
                        progressIndicator.setVisibility(View.VISIBLE);
                    } else {
                        progressIndicator.setVisibility(View.GONE);
                        progressOverlay.setVisibility(View.GONE);
                    }
            }
        });

        wv.loadUrl(URL);

    }


    /**
     * Callers should build the fragment here so the page key reaches onCreate through the
     * arguments.
     */
    public static Fragment newInstance(String PAGE) {
        Fragment fragment = new TermsAndConditionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE_NAME, PAGE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the web activity with the URL and title under its extra keys; the fragment's own
     * WebView is left unused.
     */
    public void loadTnCUrl(String pdfTitle, String URL) {

        Intent intent = new Intent(getContext(), ChilisWebActivity.class);
        intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.URL", URL);
        intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.TITLE", pdfTitle);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageName = bundle.getString(ARG_PAGE_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);

        titleTextView = view.findViewById(R.id.join_chilis_title_textview);
        termsAndConditionsTextView = view.findViewById(R.id.terms_and_conditions_textview);
        progressOverlay = view.findViewById(R.id.progress_overlay);
        // Hidden at first; the WebChromeClient shows it once a load reports progress.
        progressOverlay.setVisibility(View.INVISIBLE);
        progressIndicator = view.findViewById(R.id.progress_circle);



        // Loading logic for both PDF & URL

        Objects.requireNonNull(pageName);
        // Only "privacy_policy" loads inside this fragment; "sms_policy" and any other key open
        // the same document in the web activity, and only the default branch sets a title first.
        switch (pageName) {
            case "privacy_policy":
                setupTitle(R.string.title_privacy_policy);
                loadTnCURL("https://www.company.example/privacypolicy.asp");
                break;
            case "sms_policy":
                loadTnCUrl(getString(R.string.title_default_tnc), "https://docs.google.com/viewer?url=https://www.restaurant.example/media/docs/sms-terms");
                break;
            default:
                setupTitle(R.string.title_default_tnc);
                loadTnCUrl(getString(R.string.title_default_tnc), "https://docs.google.com/viewer?url=https://www.restaurant.example/media/docs/sms-terms");
                break;
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow falls back to the activity's back handling; returning
                // true marks the item as handled.
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ChilisApp.trackScreenName(TAG);
    }
}
