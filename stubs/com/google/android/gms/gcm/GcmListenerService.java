// Stand-in for Google Play services' GcmListenerService, which no registry here serves: a push message
// is the Intent that starts the service, its extras handed to onMessageReceived with "from" as sender.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This stub dispatches any Intent that has extras, whatever its action, and runs
        // onMessageReceived synchronously on the calling thread, while the Play services class
        // calls it on a background thread.
        if (intent != null && intent.getExtras() != null) {
            Bundle data = intent.getExtras();
            onMessageReceived(data.getString("from"), data);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
