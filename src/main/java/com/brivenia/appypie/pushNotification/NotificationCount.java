/*
 * Keeps a running total of received push messages in a private SharedPreferences file; each call
 * reads the value, adds one and writes it back.
 */
package com.brivenia.appypie.pushNotification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts received push notifications in the app's SharedPreferences, so the count lasts across
 * messages and restarts.
 */
public class NotificationCount {
    static final String PREFS = "NotificationCount";
    static final String KEY = "notificationCount";

    private final SharedPreferences preferences;

    public NotificationCount(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void incNotificationCount() {
        // A missing key reads as 0, so the first call stores 1; apply updates memory at once and
        // writes to disk in the background.
        preferences.edit().putInt(KEY, preferences.getInt(KEY, 0) + 1).apply();
    }
}
