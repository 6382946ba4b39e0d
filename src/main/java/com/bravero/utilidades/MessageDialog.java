/*
 * Shows an informational alert with a title, a message and a single neutral "Aceptar" button. The
 * button closes the dialog through DismissClickListener and does nothing else.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.bravero.diccionario.AppSettings;

// Muestra un AlertDialog con un botón neutral para cerrar cualquier mensaje informativo.
final class MessageDialog implements Runnable {
    final Activity activity;
    final String message;
    final String title;

    MessageDialog(Activity activity, String message, String title) {
        this.activity = activity;
        this.message = message;
        this.title = title;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            dialog = new AlertDialog.Builder(activity, AppSettings.theme);
        else dialog = new AlertDialog.Builder(activity);
        // Because the dialog is cancelable, the back key or a touch outside also closes it. No
        // caller is told either way.
        AlertDialog.Builder alertDialogBuilder = dialog
                .setMessage(message)
                .setTitle(title)
                .setCancelable(true)
                .setNeutralButton("Aceptar", new DismissClickListener(this));
        // create() then show() gives the same result as the builder's show() used in the other
        // dialogs.
        alertDialogBuilder.create().show();
    }
}
