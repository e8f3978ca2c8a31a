/*
 * Exercises the push listener service directly: Robolectric creates it, and the test calls its two
 * callbacks by hand. Incoming data messages are checked through the notification manager's shadow.
 * A new token is checked by polling the StandInServer's live data, read through StandInData, until
 * a device entry with that token appears. The server is started once, before both tests.
 */
package com.solvatra.chilis.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.fcm.ChilisFcmListenerService;
import com.solvatra.chilis.standin.StandInServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages become local notifications; the device token is registered with the server. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    private static RemoteMessage push(String title, String message) {
        // Only data entries are set. The assertions show that the service takes the notification
        // title from title and the body from message.
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", title).addData("message", message).build();
    }

    /** What the stand-in server stored for the device. */
    private static JsonObject registeredDevice(String token) {
        // StandInData reads the server's data field by reflection, so each call sees what the
        // server has stored up to that moment.
        JsonObject server = StandInData.get();
        // The method returns null both when no devices array exists yet and when no entry matches
        // the token, which lets the polling wait keep going.
        if (server.has("devices")) {
            for (JsonElement device : server.getAsJsonArray("devices")) {
                if (token.equals(device.getAsJsonObject().get("deviceUniqueId").getAsString())) {
                    return device.getAsJsonObject();
                }
            }
        }
        return null;
    }

    @Test
    public void aPushMessageShowsANotificationAndASecondOneSumsBothUp() {
        ChilisFcmListenerService service = Robolectric.buildService(ChilisFcmListenerService.class).create().get();
        // The notification manager is taken from the application context, which is where the
        // service posts.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(push("Order ready", "Your order is ready for pickup."));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // One message gives one notification, whose title and text are the data entries.
        assertEquals(1, shown.size());
        assertEquals("Order ready", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is ready for pickup.", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        service.onMessageReceived(push("New offer", "Free dessert this week."));
        shown = shadowOf(notifications).getAllNotifications();
        // The count stays at one after the second message, so the same notification is updated,
        // and its expanded title counts both messages.
        assertEquals(1, shown.size());
        assertEquals("2 new updates", shown.get(0).extras.getString(Notification.EXTRA_TITLE_BIG));
    }

    @Test
    public void aNewDeviceTokenIsRegisteredWithTheServer() {
        ChilisFcmListenerService service = Robolectric.buildService(ChilisFcmListenerService.class).create().get();

        // Registration reaches the server asynchronously, so the device entry is polled for
        // instead of checked at once.
        service.onNewToken("device-token-7f3a");

        assertTrue(Waits.until(() -> registeredDevice("device-token-7f3a") != null));
        assertEquals("Android", registeredDevice("device-token-7f3a").get("deviceType").getAsString());
        // optIn is read back as the string true.
        assertEquals("true", registeredDevice("device-token-7f3a").get("optIn").getAsString());
    }
}
