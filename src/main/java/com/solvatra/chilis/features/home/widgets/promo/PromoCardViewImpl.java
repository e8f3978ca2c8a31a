/*
 * Renders the promotion card as a dashboard list view holder and routes its buttons to navigation
 * events posted on the bus. The constructor creates the presenter, looks up every view, and wires
 * the login button and a default call-to-action listener to the presenter. setCta later replaces
 * that listener with one that routes by the promotion's URL. Menu URLs go through Firebase Remote
 * Config, which chooses between the native order-type screen and another flow and reports the
 * outcome to New Relic. Images load through Picasso, with a Base64-decoded small image as the
 * placeholder.
 */
package com.solvatra.chilis.features.home.widgets.promo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.RichMediaImageView;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.navigation.NavBrowserEvent;
import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.event.navigation.NavMcrRegisterEvent;
import com.solvatra.chilis.event.navigation.NavMyChilisRewardsEvent;
import com.solvatra.chilis.event.navigation.NavNonOufFlowEvent;
import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.home.Promotion;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.utilities.BusProvider;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

@Instrumented
public class PromoCardViewImpl extends DashboardCardListAdapter.ViewHolder implements PromoCardView {

    private static final String TAG = PromoCardViewImpl.class.getName();

    private PromoCardPresenter presenter;
    private Resources resources;
    private Context context;

    private RichMediaImageView imageView;
    private TextView headerTextView;
    private TextView welcomeMsgTextView;
    private TextView preheaderMsgTextView, headerMsgTextView, postheaderMsgTextView;
    private Button ctaButton, loginButton;

    public PromoCardViewImpl(View itemView) {
        super(itemView);

        // The presenter is created before the views are looked up, so the click listeners below
        // always have one to call.
        initializePresenter();

        // Context and resources are kept for the string lookups in setWelcomeMessage and for the
        // bitmap and Picasso work in setImage.
        context = itemView.getContext();
        resources = itemView.getResources();

        imageView = itemView.findViewById(R.id.card_home_promo_image);

        headerTextView = itemView.findViewById(R.id.card_home_promo_header);
        welcomeMsgTextView = itemView.findViewById(R.id.card_home_promo_welcome_msg);

        preheaderMsgTextView = itemView.findViewById(R.id.card_home_promo_preheader_msg);
        headerMsgTextView = itemView.findViewById(R.id.card_home_promo_header_msg);
        postheaderMsgTextView = itemView.findViewById(R.id.card_home_promo_postheader_msg);

        ctaButton = itemView.findViewById(R.id.card_home_promo_cta);
        // This is the default action until setCta runs. A view keeps only its latest click
        // listener, so setCta discards this one.
        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onActionClicked();
            }
        });

        loginButton = itemView.findViewById(R.id.card_home_logged_out_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onLoginButtonClicked();
            }
        });
    }

    /**
     * Runs once the remote config fetch completes. On success, the UseNativeOUF flag chooses the
     * native order-type screen when true, or the non-OUF flow with the original URL when false.
     * The flag value is then logged as a New Relic event. On failure, it falls back to the
     * order-type screen and logs the exception message as an API error event.
     */
    private static void onNativeOufFetch(FirebaseRemoteConfig firebaseRemoteConfig, String actionUrl, Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean useNativeOUF = firebaseRemoteConfig.getBoolean("UseNativeOUF");

            if (useNativeOUF) {
                BusProvider.post(new NavOrderTypeEvent());
            } else {
                BusProvider.post(new NavNonOufFlowEvent(actionUrl));
            }

            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("firebase_remote_config_value", "UseNativeOUF - " + useNativeOUF);

            NewRelicUtils.sendNewRelicEvent("firebase_remote_config_value", eventMap, null, null);
        } else {
            BusProvider.post(new NavOrderTypeEvent());

            Exception exceptionThrown = task.getException();
            String exceptionMessage = exceptionThrown.getMessage();

            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("api_error", exceptionMessage);

            NewRelicUtils.sendNewRelicEvent("event_api_error", eventMap, null, null);
        }
    }

    private void useNativeOUF(String actionUrl) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Within 3600 seconds (one hour) of the last fetch, a new fetch returns the cached values
        // instead of going to the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // fetchAndActivate makes the fetched values active before the listener runs, so a
        // successful fetch is decided on the newly fetched flag.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> onNativeOufFetch(firebaseRemoteConfig, actionUrl, task));
    }

    @Override
    public PromoCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new PromoCardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void setCta(String ctaText, String ctaUrl) {
        // Replacing the constructor's listener means this button no longer reaches the presenter's
        // onActionClicked.
        ctaButton.setText(ctaText);
        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The substring checks run in order and the first match wins. For example, a URL
                // containing both the rewards and the menu fragments opens the rewards screen. A
                // null URL skips all checks and opens the order-type screen.
                if(ctaUrl != null) {

                    // Check if the CTA URL navigates to a specific page
                    if (ctaUrl.contains("restaurant.example/rewards")) {

                        // Login state is read at tap time, so the rewards screen receives the
                        // user's current session state.
                        boolean isUserLoggedIn = DataService.getInstance().isLoggedIn();
                        BusProvider.post(new NavMyChilisRewardsEvent(isUserLoggedIn));

                    } else if (ctaUrl.contains("restaurant.example/login")) {
                        BusProvider.post(new NavMcrLoginEvent());

                    } else if (ctaUrl.contains("restaurant.example/register")) {
                        BusProvider.post(new NavMcrRegisterEvent());

                    } else if (ctaUrl.contains("restaurant.example/menu")) {
                        // For menu links, the destination is decided later, in onNativeOufFetch,
                        // once the remote config fetch completes.
                        useNativeOUF(ctaUrl);

                    } else {

                        // the call to action URL is not something we expect, let's try to load the URL in a browser window.
                        if (URLUtil.isValidUrl(ctaUrl)) {

                            // Reached only for URLs that match none of the known fragments and
                            // that URLUtil accepts; other URLs fall back to the order-type screen.
                            BusProvider.post(new NavBrowserEvent(ctaUrl));

                        } else {
                            // Not a valid URL, fall back to order ahead.
                            BusProvider.post(new NavOrderTypeEvent());
                        }
                    }
                } else {
                    // There was no CTA URL, let's just use this to navigate to order ahead.
                    BusProvider.post(new NavOrderTypeEvent());
                }
            }
        });
    }

    @Override
    public void setHeader(String header) {
        headerTextView.setText(header);
    }

    @Override
    public void setHeaderMessage(String preheader, String header, String postheader) {

        // The welcome text is hidden because the promotion header takes its place.
        welcomeMsgTextView.setVisibility(View.GONE);

        // Without a preheader, the header may wrap to two lines, both header texts grow to size 22
        // (scaled pixels, the setTextSize default unit) and top padding is added, so the header
        // fills the space the preheader would use.
        if (preheader == null || preheader.isEmpty()) {

            headerMsgTextView.setSingleLine(false);
            headerMsgTextView.setMaxLines(2);

            preheaderMsgTextView.setPadding(0, 25, 0, 0);
            headerMsgTextView.setPadding(0, 30, 0, 0);

            headerMsgTextView.setTextSize(22);
            postheaderMsgTextView.setTextSize(22);

        } else {
            preheaderMsgTextView.setText(preheader);
        }

        headerMsgTextView.setText(header);
        postheaderMsgTextView.setText(postheader);
    }

    @Override
    public void setImage(boolean isLoading, Promotion promotion) {
        // With no promotion, the default image is set only once loading has finished; while
        // loading, the image already shown stays in place.
        if(promotion == null) {
            // If we're loading it, don't change the image. Leave it the same.
            if(!isLoading) {
                imageView.setImageResource(R.drawable.chilis_free_chips_salsa_beverage);
            }
        } else if(promotion.getAppImgUrl() != null) {

            // Stays null if decoding throws.
            BitmapDrawable drawable = null;

            // Decoding errors are caught, so a bad or missing small image does not stop the remote
            // image load below.
            try {
                byte[] decodedString = Base64.decode(promotion.getSmallImgBase64(), Base64.DEFAULT);

                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                // Setting inScaled to false keeps the decoded bitmap at its stored pixel size
                // instead of scaling it for screen density.
                mOptions.inScaled = false;
                Bitmap decodedBitmap = BitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length, mOptions);
                drawable = new BitmapDrawable(context.getResources(), decodedBitmap);
            } catch (Exception exception) {
                String errorMessage = exception.getMessage();
            }

            // Picasso shows the decoded small image while the app image URL loads, and the default
            // promotion image if that load fails.
            Picasso.with(context)
                    .load(promotion.getAppImgUrl())
                    .placeholder(drawable)
                    .error(R.drawable.chilis_free_chips_salsa_beverage)
                    .into(imageView);
        } else {
            // A promotion without an app image URL also gets the default image.
            imageView.setImageResource(R.drawable.chilis_free_chips_salsa_beverage);
        }
    }

    @Override
    public void setImage(String url, String base64ImageData) {

    }

    @Override
    public void setWelcomeMessage(String welcomeMessage, boolean hasActiveCurbside) {
        // The curbside branch ignores the given name; otherwise the name is inserted into the
        // logged-in welcome template.
        if(hasActiveCurbside) {
            welcomeMsgTextView.setText(resources.getString(R.string.card_home_curbside_arrived_welcome));
        } else {
            welcomeMsgTextView.setText(resources.getString(R.string.card_home_logged_in_welcome_template, welcomeMessage));
        }
    }

    @Override
    public void showLoginButton(boolean show) {
        // Uses GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        loginButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
