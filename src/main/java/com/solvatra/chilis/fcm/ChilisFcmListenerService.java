/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and turns them into
 * local notifications and a server registration. Each incoming message is appended to a JSON list
 * kept in the default shared preferences, and the size of that list picks the notification shown:
 * one entry gives a single expanded notification, more give one grouped summary that lists every
 * stored message. A new token is first saved in the same preferences and then sent, with the
 * current notification opt-in state and the stored member id, through the GSApiInteractor that the
 * constructor injects before any callback can run.
 */
package com.solvatra.chilis.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.gcm.NotificationData;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.RegistrationData;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.gsapi.RegistrationRequestBody;
import com.solvatra.chilis.transport.GsApiNetworkTask;
import com.solvatra.chilis.utilities.GsonUtility;
import com.solvatra.chilis.utilities.LocalNotificationService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChilisFcmListenerService extends FirebaseMessagingService
                                      implements GsApiNetworkTask.OnCompleteListener, Dependency {

    /**
     * Shared by the single and the summary notifications so the system can show them as one group.
     */
    private static final String GROUP_CHILIS_MESSAGES = "group_chilis_messages";
    private static final String NOTIFICATION_LIST = "notification_list";
    /**
     * One static generator serves all instances; its values serve both as stored entry ids and as
     * notification ids.
     */
    private static final Random RAND_ID_GENERATOR = new Random();
    private static final String PREFS_SOLVATRA_MEMBER_ID = "SolvatraMemberID";
    private static final int NOTIFICATION_ICON_COLOR = Color.parseColor("#EE2E24");
    private static final String PREFS_REGISTRATION_ID = "RegistrationID";
    private static final String TAG = ChilisFcmListenerService.class.getCanonicalName();
    /**
     * Rewritten on every registration as the string "true" or "false"; it is not read anywhere
     * else in this class.
     */
    private String optIn;

    private GSApiInteractor gsApiInteractor;

    /**
     * Injecting here means gsApiInteractor is set before onNewToken can call
     * sendRegistrationToServer.
     */
    public ChilisFcmListenerService() {
        injectDependencies();
    }

    private String getSolvatraMemberID() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The empty default means a missing key yields "", so the registration body always gets a
        // non-null member id.
        String solvatraMemberId = prefs.getString(PREFS_SOLVATRA_MEMBER_ID, "");

        if (solvatraMemberId.isEmpty()) {
            return "";
        }
        else return solvatraMemberId;
    }

    /**
     * Rebuilds the stored history so sendNotification can append to it; a missing key or stored
     * JSON that is not an array yields an empty, still mutable list.
     */
    private List<NotificationData> retrievePreviousNotifications() {
        // retrieve notification list
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String notifications = preferences.getString(NOTIFICATION_LIST, null);
        List<NotificationData> notificationsList = new ArrayList<>();

        if (notifications != null) {
            JsonParser parser = new JsonParser();
            JsonElement parsedNotificationsJson = parser.parse(notifications);

            // ensure that we got json as payload
            if (parsedNotificationsJson.isJsonArray()) {
                // parse the array
                JsonArray notificationsArray = GsonUtility.fromJson(parsedNotificationsJson, JsonArray.class);

                // unbox existing notifications and repack
                for (JsonElement jsonNotification : notificationsArray) {
                    // Each array element is mapped back to a NotificationData in stored order, so
                    // the oldest message stays first.
                    NotificationData notification = GsonUtility.fromJson(jsonNotification, NotificationData.class);
                    notificationsList.add(notification);
                }
            }
        }

        return notificationsList;
    }

    private void saveNotifications(List<NotificationData> notifications) {
        // The whole list is serialised and overwrites the previous value; nothing is merged.
        String notificationsJson = GsonUtility.toJson(notifications);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(NOTIFICATION_LIST, notificationsJson);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next read in this process already sees the new list.
        editor.apply();
    }

    /**
     * Create and show a notification containing the received FCM message, or a summary
     * of all stored messages when there is more than one.
     *
     * @param title    Title of the sent message
     * @param message  Message received from FCM
     */
    private void sendNotification(String title, String message) {
        Intent gcmIntent = new Intent(this, ChilisMainActivity.class);

        // Request code 0 and an intent with no extras give every notification an equivalent
        // PendingIntent that opens the main activity; FLAG_IMMUTABLE satisfies the mutability flag
        // that Android 12 and later require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                gcmIntent,
                PendingIntent.FLAG_IMMUTABLE);

        String appName = getString(R.string.app_name);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The title comes from the data payload and may be absent; a fixed default title is used
        // in that case.
        if(title == null) {
            title = "Example Grill";
        }

        // The random id tags the stored entry and is reused as the notification id in the
        // single-message branch.
        NotificationData notificationData = new NotificationData(RAND_ID_GENERATOR.nextInt(), title, message);

        List<NotificationData> notifications = retrievePreviousNotifications();

        notifications.add(notificationData);

        // The new entry has already been added, so size 1 means the history was empty; with two
        // stored entries the list reaches 3 and the summary branch runs.
        if (notifications.size() == 1) {
            NotificationCompat.Builder vSingleNotification =
                    new NotificationCompat.Builder(this)
                            .setDefaults(NotificationCompat.DEFAULT_SOUND)
                            .setAutoCancel(true)
                            .setGroup(GROUP_CHILIS_MESSAGES)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setColor(NOTIFICATION_ICON_COLOR)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setChannelId("Chili's")
                            .setContentIntent(pendingIntent)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message));

            vSingleNotification.setCategory(NotificationCompat.CATEGORY_PROMO);

            // Channels exist only from Android O; creating a channel with the same id again is
            // allowed and does not reset an importance the user has changed.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel mChannel = new NotificationChannel("Chili's", appName, NotificationManager.IMPORTANCE_HIGH);

                notificationManager.createNotificationChannel(mChannel);
            }

            notificationManager.notify(notificationData.getId(), vSingleNotification.build());
        } else {
            // Clears the earlier single or summary notifications, so only the new summary remains
            // visible.
            notificationManager.cancelAll();

            // For example, three stored messages give the heading "3 new updates".
            String updateString = notifications.size() + " new updates";

            NotificationCompat.InboxStyle vMultipleNotification = new NotificationCompat.InboxStyle();
            // One line per stored message in list order, with the newest last because it was
            // appended.
            for(NotificationData notificationMessage: notifications) {
                vMultipleNotification.addLine(notificationMessage.getMessage());
            }
            vMultipleNotification.setBigContentTitle(updateString);
            vMultipleNotification.setSummaryText("Example Grill");

            NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND)
                        .setGroupSummary(true)
                        .setAutoCancel(true)
                        .setGroup(GROUP_CHILIS_MESSAGES)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(NOTIFICATION_ICON_COLOR)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setChannelId("Chili's")
                        .setContentIntent(pendingIntent)
                        .setStyle(vMultipleNotification);

            notificationBuilder.setCategory(NotificationCompat.CATEGORY_PROMO);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel mChannel = new NotificationChannel("Chili's", appName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }

            // A fresh random id is used every time, which is why the cancelAll above is needed to
            // avoid stacking older summaries.
            notificationManager.notify(RAND_ID_GENERATOR.nextInt(), notificationBuilder.build());
        }

        // Saved after posting, so the next message sees a history that includes this one.
        saveNotifications(notifications);
    }

    /**
     * Register reg id and dev type with server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // The server receives the opt-in state as the text "true" or "false" rather than as a
        // boolean.
        if (LocalNotificationService.areNotificationsEnabled()) {
            optIn = "true";
        }
        else
        {
            optIn = "false";
        }
        // The body carries the token, a fixed platform name, the opt-in text and the member id, or
        // "" when none is stored.
        RegistrationRequestBody requestBody = new RegistrationRequestBody(
                token, "Android", optIn, getSolvatraMemberID());

        // The request starts when subscribe is called, and this service keeps no reference to the
        // returned Disposable.
        gsApiInteractor.sendRegistrationToServer(requestBody)
                .subscribe(new MaybeObserver<RegistrationData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RegistrationData registrationData) {
                        ChilisFcmListenerService.getTag();
                        registrationData.toString();

                    }

                    @Override
                    public void onError(Throwable e) {
                        ChilisFcmListenerService.getTag();
                        e.toString();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Call to perform any dependency injection necessary.
     */
    @Override
    public void injectDependencies() {
        // Builds a Kinject graph from a new LoginModule each time and takes the GSApiInteractor
        // from it; the constructor calls this, so every instance gets its own interactor.
        gsApiInteractor = Kinject.instantiate(LoginModuleMapper.from(new LoginModule()))
                .get(GSApiInteractor.class);
    }

    // #region Api Call Complete Listeners

    /**
     * Called when the back API call completes successfully.
     *
     * @param apiResult The result of the back call.
     * @param requestId The string descriptor of the request which has completed
     */
    @Override
    public void onApiCallComplete(String apiResult, String requestId) {
        // A null result is ignored, and any parse exception is caught so it does not escape the
        // callback.
        if(apiResult != null) {
            try {

                RegistrationData response = GsonUtility
                        .fromJson(apiResult, RegistrationData.class);

                response.toString();

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Called when an error occurs during the Api call.
     */
    @Override
    public void onApiCallError(@NonNull ApiError e) {
        e.toString();
    }

    // #endregion


    /**
     * Called when message is received.
     *
     * @param message remote message body.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Calls the FirebaseMessagingService implementation before handling the message here.
        super.onMessageReceived(message);

        // Only the data payload is read; if the "message" key is absent, the text is null and is
        // stored and shown as null.
        String messageText = message.getData().get("message");
        String titleText = message.getData().get("title");

        message.getFrom();

        // Posts the notification and updates the stored history in one step.
        sendNotification(titleText, messageText);
    }

    /**
     * Called when new token is generated.
     *
     * @param token The new token.
     */
    @Override
    public void onNewToken(String token) {
        // Calls the FirebaseMessagingService implementation before the token is saved and
        // registered.
        super.onNewToken(token);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = pref.edit();
        // The token is saved before the network call, so it stays stored even if registration
        // fails.
        edit.putString(PREFS_REGISTRATION_ID, token);
        edit.apply();
        // A registration request is sent for every new token, with opt-in read at that moment.
        sendRegistrationToServer(token);
    }

    /**
     * Returns the canonical class name held in TAG.
     */
    public static String getTag() {
        return TAG;
    }
}
