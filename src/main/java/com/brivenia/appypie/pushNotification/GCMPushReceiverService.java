/*
 * Handles an incoming GCM push message by bumping a notification counter, checking whether this
 * app's process is in the foreground, and splitting the "settings" extra into fields joined by
 * "#pushAttr#". The fourth field picks how the message is shown: either a NotificationView, or the
 * NotificationForeground activity when the app is in front. The foreground check runs in an
 * AsyncTask, but its result is awaited before any parsing starts. Any exception, such as a missing
 * extra or too few fields, is caught and logged, and the message is then dropped.
 */
package com.brivenia.appypie.pushNotification;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.brivenia.appypie.customView.NotificationForeground;
import com.brivenia.appypie.customView.NotificationView;

import java.util.Iterator;
import java.util.List;

public class GCMPushReceiverService extends GcmListenerService {

    private Context context;
    /**
     * acceptStatus and internalUrl live on the service instance, so a message that sets neither
     * keeps the values left by an earlier message.
     */
    String acceptStatus,restaurantOrderStatus,internalUrl;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.i("GCMPushReceiverService", "Received message" + data);
        try {

            //Notification Count
            new NotificationCount(GCMPushReceiverService.this).incNotificationCount();

            // get() blocks this callback until doInBackground returns the foreground flag.
            boolean foreground = new ForegroundCheckTask().execute(this).get();

            String data_message = data.getString("price");
            String data_complete = data.getString("settings");
            Log.i("GCMPushReceiverService", "Toast1 "+ data_message);
            // For example, "a#pushAttr#b#pushAttr#c#pushAttr#d" yields four fields; fewer than
            // four throws at the indexing below and lands in the catch.
            String[] listDataArray = data_complete.split("#pushAttr#");
            for (int i = 0; i < listDataArray.length; i++) {
                Log.i("GCMPushReceiverService", "Toast val "+ listDataArray[i]);
            }

            String data_one = listDataArray[0];
            String data_two = listDataArray[1];
            String data_three = listDataArray[2];
            String data_four = listDataArray[3];
            // Longer payloads are read as nine fields, and of the extra ones only the seventh is
            // kept, as acceptStatus.
            if(listDataArray.length>4) {
                String data_five = listDataArray[4];
                String data_six = listDataArray[5];
                acceptStatus = listDataArray[6];
                String data_eight = listDataArray[7];
                String data_nine = listDataArray[8];
            }
            // split takes a regex, so the pipe is escaped; "foodcourt_customer|accepted" gives
            // data_four "foodcourt_customer" and acceptStatus "accepted".
            if (data_four.contains("|")){
               String [] dataa= data_four.split("\\|");
                data_four=dataa[0];
               internalUrl = data_four;
               acceptStatus=dataa[1];
            }
          // Background messages and "congratulate" types always use NotificationView; in the
          // foreground only "foodcourt_customer" does, and everything else opens the full-screen
          // activity.
          if (foreground && !data_four.equalsIgnoreCase("congratulate")) {
                 if (data_four.equalsIgnoreCase("foodcourt_customer")) {
                new NotificationView(GCMPushReceiverService.this, data_one, data_three, data_four, data_two, data_message,acceptStatus);
            }else{
                   Intent in = new Intent(GCMPushReceiverService.this, NotificationForeground.class);
                   // Starting an activity from a service context requires a new task.
                   in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   // The "noUrl" marker is passed on as an empty URL.
                   if (!data_three.equals("noUrl"))
                       in.putExtra("Ext_URL", data_three);
                   else
                       in.putExtra("Ext_URL", "");
                   in.putExtra("message", data_message);
                   startActivity(in);
               }
            }else{
                new NotificationView(GCMPushReceiverService.this, data_one, data_three, data_four, data_two, data_message,acceptStatus);
            }
        } catch (Exception e) {
            Log.e("GCMPushReceiverService", "Cannot Parse ..." + e);
        }
    }

    /**
     * Reports whether this app's process has foreground importance.
     */
    class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            // Stores the application context in the outer service's field as a side effect.
            GCMPushReceiverService.this.context = params[0].getApplicationContext();
            return isAppOnForeground(GCMPushReceiverService.this.context);
        }

        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // A null process list is treated as not in the foreground.
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                // Only a process whose name equals the package name counts, so processes with
                // other names are ignored.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
