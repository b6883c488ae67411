/*
 * Shows a dialog telling the user there is no internet connection, with an OK button that only
 * closes it.
 */
package com.mimevel.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertManager {

    public static void unavailableInternet(Context ctx) {
        new AlertDialog.Builder(ctx)
                .setTitle("No internet connection")
                .setMessage("Connect to the internet and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

}
