package com.solvatra.chilis.features.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.solvatra.chilis.R;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.KeyboardHideResult;

/**
 * Base of every activity. It is subscribed to the event bus while resumed, tracks the screen named
 * by viewIdentifier, and holds the shared keyboard, location and alert helpers.
 */
public class BaseActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    public static final int REQUEST_LOCATION_PERMISSION = 1001;

    /**
     * The screen name sent to analytics on every resume; subclasses set it in onCreate.
     */
    protected String viewIdentifier;

    private View rootViewForKeyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so events arrive only while the activity is resumed.
        BusProvider.getInstance().register(this);
        if (viewIdentifier != null) {
            TealiumManager.trackView(viewIdentifier, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            ActivityCompat.finishAfterTransition(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackStackChanged() {
        updateActionBarIconDependingOnBackStackCount();
    }

    /**
     * Makes the toolbar the action bar, with the up arrow shown.
     */
    public ActionBar setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        return actionBar;
    }

    /**
     * The up arrow stays as set up; tab screens override this.
     */
    public void updateActionBarIconDependingOnBackStackCount() {
    }

    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = rootViewForKeyboard;
        }
        if (focus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0, new KeyboardHideResult(activity));
        }
    }

    public void setRootViewForKeyboard(View rootView) {
        this.rootViewForKeyboard = rootView;
    }

    public View getRootView() {
        return rootViewForKeyboard;
    }

    /**
     * The keyboard counts as visible when it covers more than a quarter of the root view's window.
     */
    public boolean isKeyboardVisible() {
        if (rootViewForKeyboard == null) {
            return false;
        }
        Rect visible = new Rect();
        rootViewForKeyboard.getWindowVisibleDisplayFrame(visible);
        int windowHeight = rootViewForKeyboard.getRootView().getHeight();
        return windowHeight - visible.height() > windowHeight / 4;
    }

    public boolean isLocationEnabledForMobile(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Explains why location is needed and asks for the permission; the answer arrives in
     * onRequestPermissionsResult with REQUEST_LOCATION_PERMISSION.
     */
    public void showDialogToEnablePermission() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.prompt_no_location_permission)
                .setPositiveButton(R.string.action_ask_for_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(BaseActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                REQUEST_LOCATION_PERMISSION);
                    }
                })
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    /**
     * Offers to open the system location settings.
     */
    public void showDialogToEnableLocation() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.alert_title_enable_location)
                .setMessage(R.string.alert_msg_enable_location)
                .setPositiveButton(R.string.action_open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    /**
     * Shown over the restaurant list when the selected restaurant takes no online orders.
     */
    public void noOnlineOrderingAlertMessage() {
        new AlertDialog.Builder(this)
                .setMessage("We're sorry, online ordering is not available for your selected restaurant.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Shown on the start-order screen when the chosen restaurant takes no online orders.
     */
    public void noOnlineOrderingAlertMessage1() {
        noOnlineOrderingAlertMessage();
    }
}
