/*
 * Builds and posts one system notification entirely inside its constructor, so creating the object
 * is the action and the instance keeps nothing. It registers the channel, packs the push fields
 * into an Intent for NotificationForeground, wraps that Intent in a PendingIntent and notifies.
 * The id counter is static state shared by every instance.
 */
package com.brivenia.appypie.customView;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Posts a system notification for a push message; tapping it opens NotificationForeground.
 */
public class NotificationView {
    static final String CHANNEL_ID = "push";
    // Each message gets its own id, so it does not replace the last one.
    private static int lastId = (int) System.currentTimeMillis();

    public NotificationView(Context context, String title, String url, String type, String id, String message, String acceptStatus) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not fail, so this can run for every
        // message; the NotificationChannel class needs API level 26 or higher.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push messages", NotificationManager.IMPORTANCE_DEFAULT));

        Intent in = new Intent(context, NotificationForeground.class);
        // url must not be null, since equals is called on it; "noUrl" becomes an empty string so
        // the dialog hides its Open button.
        in.putExtra("Ext_URL", url.equals("noUrl") ? "" : url);
        in.putExtra("message", message);
        in.putExtra("type", type);
        in.putExtra("acceptStatus", acceptStatus);
        // The same number serves as the PendingIntent request code, because Android matches
        // PendingIntents without comparing extras. With one shared code, a later message would get
        // back the earlier PendingIntent and its old extras, which FLAG_IMMUTABLE cannot update.
        int notificationId = ++lastId;
        PendingIntent tap = PendingIntent.getActivity(context, notificationId, in, PendingIntent.FLAG_IMMUTABLE);

        // Auto-cancel removes the notification from the shade once it is tapped.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(notificationId, notification);
    }
}
