/*
 * Base for tab screens. It treats the toolbar home button as back and swaps the action bar between
 * the logo and an up arrow depending on the fragment back stack. onCreate runs the base setup,
 * sets the icon for the current back stack, and then runs the Play Services check. Subclasses
 * supply the selected bottom-navigation item id and start their main fragment.
 */
package com.solvatra.chilis.features.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.solvatra.chilis.service.GooglePlayService;

public abstract class BaseTabActivity extends BaseActivity {

    private static final String BOTTOM_NAV_ITEM_ID = "BaseTabActivity.bottomNavItemId";
    private static final String TAG = BaseTabActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. If no toolbar has been set yet, getSupportActionBar is null
        // and the method does nothing.
        updateActionBarIconDependingOnBackStackCount();
        GooglePlayService.checkPlayServices(this, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves exactly like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public abstract int getBottomNavItemId();

    @Override
    public ActionBar setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Starts with the logo shown; the up arrow is switched on only by
            // updateActionBarIconDependingOnBackStackCount.
            actionBar.setDisplayUseLogoEnabled(true);
        }
        return actionBar;
    }

    public abstract void startMainFragment();

    @Override
    public void updateActionBarIconDependingOnBackStackCount() {
        if (getSupportActionBar() != null && getSupportFragmentManager() != null) {
            // With one or more back stack entries, for example after one pushed fragment, the logo
            // is replaced by the up arrow. At zero entries the logo returns.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportActionBar().setDisplayUseLogoEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayUseLogoEnabled(true);
            }
        }
    }

}
