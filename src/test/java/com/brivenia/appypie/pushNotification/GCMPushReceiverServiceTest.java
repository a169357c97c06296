/*
 * Feeds push messages to GCMPushReceiverService through the stub GcmListenerService, which hands
 * the starting Intent's extras to onMessageReceived. deliver joins the fields with "#pushAttr#"
 * into a "settings" extra next to a "price" extra. The tests read three outcomes: an activity
 * started on the application, notifications posted to the NotificationManager shadow and the
 * NotificationCount preference. Robolectric resets this state for each test, so every count starts
 * at zero.
 */
package com.brivenia.appypie.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brivenia.appypie.customView.NotificationForeground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GCMPushReceiverServiceTest {
    private static final String URL = "https://example.org/a";
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(String... fields) {
        Intent intent = new Intent(app, GCMPushReceiverService.class).putExtra("from", "sender")
                .putExtra("price", "Sale").putExtra("settings", String.join("#pushAttr#", fields));
        // create then startCommand reaches the stub's onStartCommand, which calls
        // onMessageReceived synchronously, so results can be checked right after this returns.
        Robolectric.buildService(GCMPushReceiverService.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tapIntent(Notification notification) {
        // getSavedIntent returns the Intent the PendingIntent wraps, so the extras
        // NotificationView packed can be read back.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void foregroundMessageStartsTheScreenWithItsUrlAndCountsItOnce() {
        // The fields are, in order, a title, an id, the URL and a type; the shown message comes
        // from "price", not from settings.
        deliver("Title", "7", URL, "offer");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationForeground.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("Ext_URL"));
        assertEquals("Sale", started.getStringExtra("message"));
        // One message must raise the count to exactly 1; the second delivery below is not counted
        // again here.
        assertEquals(1, app.getSharedPreferences(NotificationCount.PREFS, Context.MODE_PRIVATE).getInt(NotificationCount.KEY, 0));
        assertTrue(posted().isEmpty());

        // The "noUrl" marker is expected to arrive as an empty Ext_URL, the same mapping
        // NotificationView applies.
        deliver("Title", "7", "noUrl", "offer");
        assertEquals("", shadowOf(app).getNextStartedActivity().getStringExtra("Ext_URL"));
    }

    @Test
    public void settingsWithFewerThanFourFieldsAreDropped() {
        // Three fields are one short of the four expected, so neither an activity nor a
        // notification may appear.
        deliver("Title", "7", URL);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void backgroundMessagePostsANotificationThatOpensTheScreen() {
        // An empty running-process list makes the app look as if it is not in the foreground, so
        // the message must be posted instead of opening the screen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        deliver("Title", "7", URL, "offer");

        assertNull(shadowOf(app).getNextStartedActivity());
        Notification notification = posted().get(0);
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = tapIntent(notification);
        assertEquals(NotificationForeground.class.getName(), tap.getComponent().getClassName());
        assertEquals(URL, tap.getStringExtra("Ext_URL"));
        assertEquals("Sale", tap.getStringExtra("message"));
    }

    @Test
    public void congratulateAndFoodcourtMessagesPostNotificationsInTheForeground() {
        deliver("Title", "7", "noUrl", "congratulate");
        // These two types post notifications even in the foreground; the part after the bar in
        // "foodcourt_customer|1" is expected in the tap Intent's acceptStatus extra.
        deliver("Order", "8", "noUrl", "foodcourt_customer|1");

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, posted().size());
        // Each message is counted once, whichever way it is shown.
        assertEquals(2, app.getSharedPreferences(NotificationCount.PREFS, Context.MODE_PRIVATE).getInt(NotificationCount.KEY, 0));
        assertTrue(posted().stream().anyMatch(n -> "1".equals(tapIntent(n).getStringExtra("acceptStatus"))));
    }
}
