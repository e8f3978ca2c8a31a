/*
 * Shows Chilis rewards web pages in a WebView and adapts the missing-points form to the app. When
 * a page whose URL begins with MISSING_POINTS_URL starts loading, a JavaScript bridge named
 * DateInterface is exposed. When that page finishes, injected scripts make its date field open a
 * native date picker and give its subtotal field a numeric keyboard. onDateCallback writes the
 * chosen date back into the form. WebView state is kept in DataService so it carries over between
 * fragment instances.
 */
package com.solvatra.chilis.features.myrewards;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.DatePicker;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.features.base.BaseWebViewFragment;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.utilities.DatePickerFragment;

import java.util.Calendar;

public class MyRewardsWebFragment extends BaseWebViewFragment {

    public static final String TAG = MyRewardsWebFragment.class.getCanonicalName();
    /**
     * The URLs are lower-cased so they compare correctly with the lower-cased page URLs checked in
     * MyRewardsWebViewClient.
     */
    public static final String REWARDS_URL = "https://www.restaurant.example/rewards".toLowerCase();
    public static final String MISSING_POINTS_URL = "https://www.restaurant.example/account/rewards/points-request".toLowerCase();
    public static final String QUESTIONS_URL = "https://www.restaurant.example/frequently-asked-questions".toLowerCase();
    private static final String DATE_PICKER_INTERFACE = "DateInterface";
    /**
     * Formats the picked date as month/day/year, with two-digit month and day, and writes it into
     * the page's date field through jQuery. DatePicker months start at 0, hence the increment:
     * month 2 and day 5 become "03/05/" followed by the year.
     */
    private DatePickerDialog.OnDateSetListener onDateCallback = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            String dateMonth;

            month++;
            if (month < 10) {
                dateMonth = "0" + month;
            } else {
                dateMonth = String.valueOf(month);
            }

            String dateDay;
            if (day < 10) {
                dateDay = "0" + day;
            } else {
                dateDay = String.valueOf(day);
            }

            String date = dateMonth + "/" + dateDay + "/" + year;

            loadScript("$('.form-control-date').val('" + date + "')");
        }
    };

    /**
     * Opens the rewards page without the force flag that the URL overload sets.
     */
    public static MyRewardsWebFragment newInstance() {
        MyRewardsWebFragment fragment = new MyRewardsWebFragment();
        Bundle args = new Bundle();
        args.putString("com.solvatra.chilis.activity.BaseWebViewFragment.URL", REWARDS_URL);
        fragment.setArguments(args);
        return fragment;
    }

    public static MyRewardsWebFragment newInstance(String url) {
        MyRewardsWebFragment fragment = new MyRewardsWebFragment();
        Bundle args = new Bundle();
        args.putString("com.solvatra.chilis.activity.BaseWebViewFragment.URL", url);
        args.putBoolean("com.solvatra.chilis.activity.BaseWebViewFragment.URL_FORCE", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initializeWebView() {
        // The debugging setting is static, so it applies to every WebView in the process.
        // JavaScript must be enabled for loadScript and the DateInterface bridge to work.
        WebView.setWebContentsDebuggingEnabled(false);
        getWebView().setWebViewClient(new MyRewardsWebViewClient());
        getWebView().setWebChromeClient(new ChilisWebChromeClient());
        getWebView().setHorizontalScrollBarEnabled(false);
        getWebView().getSettings().setSupportMultipleWindows(true);
        getWebView().getSettings().setJavaScriptEnabled(true);
    }

    private void loadScript(String script) {
        // Wrapping the snippet in an immediately invoked function keeps its variables out of the
        // page's global scope; the null callback discards any result.
        script = "(function() { " + script + "})()";
        getWebView().evaluateJavascript(script, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores WebView state saved by an earlier instance; onPause and onSaveInstanceState
        // write back to the same DataService slot.
        webViewBundle = DataService.getInstance().getMyRewardsState();

    }

    @Override
    public void onPause() {
        super.onPause();

        DataService.getInstance().setMyRewardsState(webViewBundle);

    }

    @Override
    public void onResume() {
        super.onResume();

        String screenName = getActivity().getString(R.string.ga_screen_my_rewards_webview);
        // When the fragment has a URL, it is appended to the URL-specific screen name so each page
        // is tracked on its own; otherwise the generic name is sent.
        if (url != null) {
            screenName = getActivity().getString(R.string.ga_screen_my_rewards_webview_url) + url;
        }
        ChilisApp.trackScreenName(screenName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the Bundle after super.onSaveInstanceState has filled it, so DataService holds
        // the same state the system saves.
        DataService.getInstance().setMyRewardsState(outState);
    }

    /**
     * Exposed to page scripts as DateInterface. pickDate opens a DatePickerFragment preset to
     * today, and the chosen date arrives in onDateCallback.
     */
    public class DateJavaScriptInterface {

        @JavascriptInterface
        public void pickDate() {
            DatePickerFragment datePicker = new DatePickerFragment();

            final Calendar calendar = Calendar.getInstance();

            Bundle args = new Bundle();
            args.putInt("date_picker_year", calendar.get(Calendar.YEAR));
            args.putInt("date_picker_month", calendar.get(Calendar.MONTH));
            args.putInt("date_picker_day", calendar.get(Calendar.DAY_OF_MONTH));

            datePicker.setArguments(args);
            datePicker.setCallBack(onDateCallback);
            datePicker.show(getFragmentManager(), "Date Picker");
        }
    }

    public class MyRewardsWebViewClient extends ChilisWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // action to take if page is Missing Points
            if (url.toLowerCase().startsWith(MISSING_POINTS_URL)) {

                // On focus the field is blurred first so the soft keyboard stays closed, then the
                // native picker is requested through the bridge added in onPageStarted.
                loadScript("$('.form-control-date').focus(function(){this.blur();DateInterface.pickDate();});");

                // Setting the subtotal input type to tel brings up a numeric keyboard.
                loadScript("$('.checkSubtotal').attr('type','tel');");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Only the Missing Points page gets the DateInterface bridge.
            if (url.toLowerCase().startsWith(MISSING_POINTS_URL)) {
                getWebView().addJavascriptInterface(new DateJavaScriptInterface(), DATE_PICKER_INTERFACE);
            } else {
                // Removing the bridge whenever any other page starts means a bridge added earlier
                // does not carry over when the WebView navigates away.
                getWebView().removeJavascriptInterface(DATE_PICKER_INTERFACE);
            }
        }
    }
}
