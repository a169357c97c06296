/*
 * Drives NotificationForeground under Robolectric by launching it with a chosen URL and the
 * message "Sale", then inspecting the dialog it shows. One test clicks Open and reads the VIEW
 * intent that results. The other checks that an empty URL hides Open and that Close finishes the
 * activity.
 */
package com.brivenia.appypie.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationForegroundTest {

    private static Activity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationForeground.class)
                .putExtra("Ext_URL", url).putExtra("message", "Sale");
        // setup runs create, start and resume, so onCreate has already shown the dialog when this
        // returns.
        return Robolectric.buildActivity(NotificationForeground.class, intent).setup().get();
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sale", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void openChoiceViewsTheUrl() {
        Activity activity = open("https://example.org/a");
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button clicks post their work to the main looper, so idling it runs the handler and the
        // dismissal before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/a", view.getDataString());
    }

    @Test
    public void emptyUrlOffersNoOpenChoiceAndClosingFinishes() {
        Activity activity = open("");
        AlertDialog dialog = shownDialog();
        // AlertDialog keeps a positive button view even when none was set and marks it GONE, so
        // the missing choice shows up as visibility.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
