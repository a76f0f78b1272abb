/*
 * Dialog button listener with two actions chosen by classId: 0 opens the app's details page in the
 * system settings, and any other id opens the dialer with a fixed number. Both start an activity
 * from the stored context and drop the failure when no activity can handle the intent.
 */
package app.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    // Selects which click action this instance performs
    public final int classId;
    public final Context context;

    public SettingsDialogListener(Context context, int i) {
        this.classId = i;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.classId) {
            case 0:
                // Opens this app's details page in the system settings
                Context context = this.context;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The URI names this app, so package com.example gives package:com.example.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                try {
                    context.startActivity(intent);
                    return;
                } catch (Throwable th) {
                    // The failure is wrapped in a Result and discarded, and nothing is shown to
                    // the user.
                    kotlin.ResultKt.createFailure(th);
                    return;
                }
            default:
                Context context2 = this.context;
                try {
                    Intent intent2 = new Intent("android.intent.action.DIAL");
                    intent2.setData(Uri.parse("tel:555-010-0100"));
                    context2.startActivity(intent2);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
