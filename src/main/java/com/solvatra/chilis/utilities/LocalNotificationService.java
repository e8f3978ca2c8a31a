/*
 * Checks whether the user allows notifications and posts a local notification that opens the main
 * activity. On Android O and above the check also fails when any channel is muted.
 * sendNotification builds a back stack through the main activity's parent, makes an immutable
 * PendingIntent, and builds a high-priority, auto-cancelling group-summary notification. It
 * creates the channel named in resources on O and above, then posts the notification under id 0.
 */
package com.solvatra.chilis.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.gcm.NotificationData;

import java.util.List;
import java.util.Random;

public class LocalNotificationService {

    private static final String GROUP_CHILIS_CURBSIDE_MESSAGES = "group_chilis_messages";

    private static final Random RAND_ID_GENERATOR = new Random();
    private static final int NOTIFICATION_ICON_COLOR = Color.parseColor("#EE2E24");


    /**
     * @return true if notifications are permitted by user
     */
    public static boolean areNotificationsEnabled() {

        boolean areNotificationsEnabled = false;
        Context context = ChilisApp.getAppInjector().get(Context.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A single channel set to IMPORTANCE_NONE makes the result false; an app with no
            // channels returns true.
            if (!mNotificationManager.areNotificationsEnabled()) {
                return false;
            }
            List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        } else {
            // Before O there are no channels, so only the app-wide setting counts.
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            areNotificationsEnabled = compat.areNotificationsEnabled();
        }
        return areNotificationsEnabled;
    }

    /**
     * Creates and shows a notification using the passed data
     *
     * @param notificationTitle   The string to appear as the notification's title in the notification area
     * @param notificationText    The string to appear as the notification's text in the notification area
     * @param notificationOngoing Whether the notification is ongoing and opens curbside parking
     */
    public static void sendNotification(String notificationTitle, String notificationText, Boolean notificationOngoing) {

        Context context = ChilisApp.getAppInjector().get(Context.class);

        Intent activityIntent = new Intent(context, ChilisMainActivity.class);

        // notificationOngoing is unboxed here, so it must not be null.
        if (notificationOngoing) {
            activityIntent.putExtra("curbsideParking", "curbsideParking");
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adding the parent stack makes Back from the opened activity follow its declared parents.
        stackBuilder.addParentStack(ChilisMainActivity.class);
        stackBuilder.addNextIntent(activityIntent);
        // PendingIntent matching ignores extras, so an existing PendingIntent is updated with
        // the current extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        new NotificationData(RAND_ID_GENERATOR.nextInt(), notificationTitle, notificationText);
        // The same resource string serves as the channel id and, at channel creation, as its
        // user-visible name.
        final String channelId = context.getString(R.string.chilis_notification_channel);

        // NONE is kept only below N; the channel is created only on O and above, so it always gets
        // IMPORTANCE_HIGH.
        int importance = NotificationManager.IMPORTANCE_NONE;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }

        // Ongoing notifications cannot be swiped away, and BigTextStyle shows the full text when
        // the notification is expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setAutoCancel(true)
                .setGroupSummary(true)
                .setGroup(GROUP_CHILIS_CURBSIDE_MESSAGES)
                .setColor(NOTIFICATION_ICON_COLOR)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setOngoing(notificationOngoing)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));

        builder.setCategory(NotificationCompat.CATEGORY_EVENT);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // O and above
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, importance);

            // If a channel with this id already exists, its importance is not changed by creating
            // it again.
            notificationManager.createNotificationChannel(notificationChannel);
        }


        // The fixed id 0 means each call replaces the previous notification.
        notificationManager.notify(0, builder.build());
    }

}
