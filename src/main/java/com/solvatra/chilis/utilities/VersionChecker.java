/*
 * Asks a remote API for the current store version and compares it with the installed versionName.
 * If the store version is newer, it shows an update dialog. If the last version fragment starts
 * with 0 or 5, the dialog is forced: it cannot be cancelled and shows a single update button.
 * Otherwise the dialog appears only once the date saved in default shared preferences has been
 * reached. Every time the dialog is shown, that date is reset to 30 days ahead. The constructor
 * injects the API interactor, so checkVersionForUpdate can be called right after construction.
 */
package com.solvatra.chilis.utilities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.model.AppVersion;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.math.BigInteger;
import java.util.Date;

public class VersionChecker implements Dependency {
    private static final String TAG = VersionChecker.class.getName();
    /**
     * Preference key holding, as a dateFormat string, the earliest time a non-forced update dialog
     * may appear again.
     */
    public static final String PREFS_AFTER30DAY_DATE = "After30DayDate";

    private GSApiInteractor gsApiInteractor;
    private Context mContext;

    public VersionChecker(Context mContext) {
        this.mContext = mContext;
        injectDependencies();
    }

    /**
     * Returns null when there is no context, no package manager, no package info, or any failure;
     * the caller treats null as a reason to skip the check.
     */
    private String getAppVersion() {
        if (mContext != null) {
            PackageManager pm = mContext.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                    if (pi != null) {
                        return pi.versionName;
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        return null;
    }

    /**
     * Missing parts count as "0", so "1.2" equals "1.2.0"; parts that are not both numeric are
     * compared as plain strings, e.g. "2a" against "10" is positive because '2' sorts after '1'.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c = x.matches("\\d+") && y.matches("\\d+")
                    ? new BigInteger(x).compareTo(new BigInteger(y))
                    : x.compareTo(y);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * Tries the store app's market scheme first and falls back to the web store page when no app
     * handles it; the fallback call is not guarded.
     */
    public void callMarketPlace(View v) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=com.solvatra.chilis")));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solvatra.chilis")));
        }
    }

    @SuppressLint("CheckResult")
    public void checkVersionForUpdate() {
        gsApiInteractor.checkVersionForUpdate()
                .subscribe(new MaybeObserver<AppVersion>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull AppVersion appVersion) {
                        if (appVersion == null) return;
                        try {
                            appVersion.getAndroidVersion();
                            String storeVersion = appVersion.getAndroidVersion();
                            String readAppVersion = getAppVersion();
                            // Without both version strings no comparison is made and no dialog
                            // appears.
                            if (storeVersion != null && !storeVersion.isEmpty() && readAppVersion != null && !readAppVersion.isEmpty()) {
                                // Parts between dots are compared as numbers, e.g.
                                // "2.10.0" counts as newer than "2.9.0".
                                if (compareVersions(storeVersion, readAppVersion) > 0) {
                                    // With no dot, lastIndexOf gives -1 and the whole string is
                                    // used; e.g. "3.4.05" gives "05", which makes the update
                                    // forced, while "3.4.1" does not.
                                    int index = storeVersion.lastIndexOf(".");
                                    String lastFragment = storeVersion.substring(index + 1);
                                    // A version ending in a dot leaves an empty fragment, so
                                    // charAt throws and the catch below skips the dialog.
                                    Boolean isForcedUpdate = Character.toString(lastFragment.charAt(0)).equals("0") || Character.toString(lastFragment.charAt(0)).equals("5") ? true : false;
                                    if (isForcedUpdate) {
                                        showUpdateAlertDialog(isForcedUpdate);
                                    } else {
                                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                                        String updateDate = "";
                                        // With no saved date, "now" is used, so the first
                                        // non-forced check always shows the dialog.
                                        if (!prefs.getString(PREFS_AFTER30DAY_DATE, "").equals(""))
                                            updateDate = prefs.getString(PREFS_AFTER30DAY_DATE, "");
                                        else {
                                            updateDate = Utils.dateFormat().format(new Date());
                                        }
                                        String datetime = Utils.dateFormat().format(new Date());
                                        // Parses both strings back into dates, so the dialog
                                        // appears once the current time is at or after the saved
                                        // date.
                                        if (Utils.stringDateComparison(datetime, updateDate))
                                            showUpdateAlertDialog(isForcedUpdate);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        t.getMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void injectDependencies() {
        // Must run before checkVersionForUpdate, which uses the interactor without a null check.
        gsApiInteractor = Kinject.instantiate(LoginModuleMapper.from(new LoginModule())).get(GSApiInteractor.class);
        new StringBuilder("gsApiInteractor in VersionChecker is ").append(gsApiInteractor);
    }

    /**
     * Does nothing without a context; this may run from the API callback, so the context must
     * still be able to show a dialog.
     */
    public void showUpdateAlertDialog(Boolean isForcedUpdate) {
        if (mContext == null) return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alertdialog_custom_view, null);
        alertDialogBuilder.setView(layout);
        Button updateBtn = (Button) layout.findViewById(R.id.dialog_update_btn);
        LinearLayout btnLayout = (LinearLayout) layout.findViewById(R.id.btn_Layout);
        // A forced dialog cannot be cancelled and offers only the update button; a non-forced one
        // hides that button and shows the two-button row instead.
        if (isForcedUpdate) {
            updateBtn.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            alertDialogBuilder.setCancelable(false);
        } else {
            updateBtn.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
            alertDialogBuilder.setCancelable(true);
        }
        Button remindMeLaterBtn = (Button) layout.findViewById(R.id.dialog_positive_btn);
        Button cancelBtn = (Button) layout.findViewById(R.id.dialog_negative_btn);
        AlertDialog dialog = alertDialogBuilder.create();
        // Both the forced update button and the positive button of the non-forced row open the
        // store.
        remindMeLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMarketPlace(v);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMarketPlace(v);
            }
        });
        dialog.show();
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor e = sharedPreferences.edit();
        // Written after every showing, forced or not, which pushes the next non-forced prompt 30
        // days ahead.
        e.putString(PREFS_AFTER30DAY_DATE, Utils.getFutureDate(30));
        e.apply();
    }
}
