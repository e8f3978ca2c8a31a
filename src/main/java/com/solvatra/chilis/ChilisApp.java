package com.solvatra.chilis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

import com.solvatra.chilis.di.ApplicationModule;
import com.solvatra.chilis.di.ApplicationModuleMapper;
import com.solvatra.chilis.di.GsApiNetworkModule;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.google.firebase.FirebaseApp;
import com.wokdsem.kinject.Kinject;

import retrofit2.Retrofit;

/**
 * The application. It builds the app-wide injector before anything else runs, restores the
 * session from the database and starts analytics.
 */
public class ChilisApp extends Application {

    private static final String SECURE_PREFERENCES = "com.solvatra.chilis.secure_preferences";

    private static ChilisApp instance;

    private static Kinject appInjector;

    public static Kinject getAppInjector() {
        return appInjector;
    }

    /**
     * The RETROFIT_GSAPI binding of the app injector.
     */
    public static Retrofit getGsApiRetrofit() {
        return appInjector.inject(Retrofit.class, GsApiNetworkModule.RETROFIT_GSAPI);
    }

    public static ChilisApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Ends the session: the stored profile and loyalty cache are cleared, the account state
     * becomes inactive, and the member's curbside order and its pending feedback are dropped.
     */
    public static void signOut() {
        if (DataService.getInstance().getProfile() != null) {
            DataService.getInstance().logOut();
        }
        appInjector.get(AccountState.class).setAccount(null);
        appInjector.get(CurbsideState.class).setCurbsideOrder(null);
        appInjector.get(CurbsideFeedbackState.class).clearCurbsideOrderForFeedback();
    }

    public static void trackButtonPress(String buttonName) {
        NewRelicUtils.sendNewRelicButtonClickEvent(buttonName, null, null, null, null);
    }

    public static void trackScreenName(String screenName) {
        NewRelicUtils.sendNewRelicCurrentScreenEvent(screenName);
    }

    public static void trackScreenName(Activity activity, @StringRes int screenName) {
        trackScreenName(activity.getString(screenName));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Options from the google_app_id, google_api_key and project_id strings.
        FirebaseApp.initializeApp(this);
        // DataService.init reads the account state from the injector, so the injector comes first.
        appInjector = Kinject.instantiate(ApplicationModuleMapper.from(new ApplicationModule(this)));
        DataService.getInstance().init(this);
        TealiumManager.startTracking(this);
    }

    /**
     * Private preferences holding the credentials stored for fingerprint login.
     */
    public SharedPreferences getSecurePrefs() {
        return getSharedPreferences(SECURE_PREFERENCES, Context.MODE_PRIVATE);
    }
}
