/*
 * Turns the launching Intent's "message" extra into a dialog, so the activity has no layout of its
 * own and lives only as long as that dialog. Close dismisses the dialog, Open dismisses it after
 * starting the viewer, and the dismiss listener then finishes the activity.
 */
package com.brivenia.appypie.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shows a push message that arrived while the app was in the foreground, with a choice to open
 * its URL when "Ext_URL" is not empty.
 */
public class NotificationForeground extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("Ext_URL");
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("message"))
                .setNegativeButton("Close", null)
                .setOnDismissListener(dialog -> finish());
        // A null extra and an empty one both leave out the Open button; NotificationView turns the
        // sender's "noUrl" marker into the empty string that lands here.
        if (url != null && !url.isEmpty())
            builder.setPositiveButton("Open", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        builder.show();
    }
}
