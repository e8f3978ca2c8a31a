/*
 * Shows a screen offering to join now or later. onCreate builds the toolbar and title, stretches
 * the container to fill the area below the status and action bars, and wires each button to a
 * static handler that calls a private method on the activity. Join now opens RegistrationActivity
 * and finishes. Join later, like the toolbar's home item, hides the keyboard and closes.
 */
package com.solvatra.chilis.features.nowait;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.features.register.RegistrationActivity;
import com.solvatra.chilis.model.ScreenDimensions;

public class NoWaitThankYouActivity extends BaseActivity {

  public static final String TAG = NoWaitThankYouActivity.class.getName();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nowait_thank_you);
    setupActionBar((Toolbar) findViewById(R.id.toolbar));
    setTitle(R.string.title_no_wait_thank_you);
    viewIdentifier = "Join Line Guest Screen";

    Bundle extras = getIntent().getExtras();

    ScreenDimensions screenDimensions = new ScreenDimensions(this);
    int screenHeight = screenDimensions.getDeviceHeight();
    int statusBarHeight = screenDimensions.getStatusBarHeight();
    int actionBarHeight = screenDimensions.getActionBarHeight();

    View containerLayout = findViewById(R.id.container);
    // Keeps the container at least as tall as the space left under the bars, e.g. 1920 - 63 - 147
    // = 1710 pixels.
    containerLayout.setMinimumHeight((screenHeight - statusBarHeight - actionBarHeight));

    Button btn = (Button) findViewById(R.id.join_now_btn);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onJoinNowClicked(NoWaitThankYouActivity.this);
      }
    });
    btn = (Button) findViewById(R.id.join_later_btn);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onJoinLaterClicked(NoWaitThankYouActivity.this);
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // Just respond if the user clicks the home button
    switch (item.getItemId()) {
      case android.R.id.home:
        // Runs any exit transition before finishing, instead of finishing at once.
        ActivityCompat.finishAfterTransition(this);
        return true;
      default:
        break;
    }
    // Any other menu item goes to BaseActivity.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    // Records the screen name on every resume, not just on first creation.
    ChilisApp.trackScreenName(this, R.string.ga_screen_home_join_queue_registration);
    super.onResume();
  }

  public static void onJoinLaterClicked(NoWaitThankYouActivity activity) {
    activity.registerLater();
  }
  private void registerLater() {
    hideSoftKeyboard(this);
    ActivityCompat.finishAfterTransition(this);
  }

  public static void onJoinNowClicked(NoWaitThankYouActivity activity) {
    activity.registerNow();
  }
  private void registerNow() {
    hideSoftKeyboard(this);
    Intent intent = new Intent(this, RegistrationActivity.class);
    this.startActivity(intent);
    // Finishing after starting registration takes this screen off the back stack.
    finish();
  }

}
