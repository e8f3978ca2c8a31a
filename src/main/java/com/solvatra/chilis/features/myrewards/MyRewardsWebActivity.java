/*
 * Full-screen host for MyRewardsWebFragment, opened with an optional URL and title in its Intent
 * extras. onCreate sets up a toolbar whose up button, drawn as a close icon, finishes the
 * activity, then places the web fragment in the container. The activity is registered with the bus
 * only while it is resumed.
 */
package com.solvatra.chilis.features.myrewards;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.utilities.BusProvider;

public class MyRewardsWebActivity extends BaseActivity {

    public static final String TAG = MyRewardsWebActivity.class.getName();

    /**
     * Extra keys read in onCreate; callers such as MyRewardsTabFragment put both.
     */
    public static final String ARG_URL = "MyRewardsWebActiviy.URL";
    public static final String ARG_TITLE = "MyRewardsWebActiviy.TITLE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_red);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String url = MyRewardsWebFragment.REWARDS_URL;
        String title = "My Rewards";

        // With no extras, the rewards page and its title are used. When extras exist, both values
        // come from them, and a missing key yields null rather than the default, so callers should
        // supply both keys.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString(ARG_URL);
            title = extras.getString(ARG_TITLE);
        }
        setTitle(title);

        startMainFragment(url, title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up acts as close: the activity finishes instead of navigating to a parent.
                ActivityCompat.finishAfterTransition(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so the bus delivers to this activity only between
        // onResume and onPause.
        BusProvider.getInstance().register(this);
    }

    public void startMainFragment(String url, String title) {
        Fragment mainFragment = getSupportFragmentManager().findFragmentByTag(MyRewardsWebFragment.TAG);
        // isInLayout is true only for a fragment declared in layout XML. A fragment added by a
        // transaction, including one restored after recreation, takes the replace branch, and
        // replace swaps it out so the container never holds two.
        if (mainFragment != null && mainFragment.isInLayout()) {
            getSupportFragmentManager().popBackStack(mainFragment.getId(), 0);

        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .disallowAddToBackStack()
                    .replace(R.id.container, MyRewardsWebFragment.newInstance(url), MyRewardsWebFragment.TAG)
                    .setBreadCrumbTitle(title)
                    .commit();
        }
    }
}
