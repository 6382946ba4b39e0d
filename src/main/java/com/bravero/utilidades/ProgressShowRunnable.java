/*
 * Shows the shared progress dialog and stores it in AppUtils.progressDialog, where
 * DismissProgressRunnable later finds and closes it. If MainActivity.skipNextProgress is 1, this
 * one request is skipped and the flag is reset. A cancel button is added only when `cancelable` is
 * true.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;

import app.resids.StringIds;
import app.search.MainActivity;

import com.bravero.diccionario.AppSettings;

// Construye y muestra el ProgressDialog (con o sin botón cancelar) según el parámetro 'cancelable'.
final class ProgressShowRunnable implements Runnable {
    final Activity activity;
    final int messageRes;
    final boolean cancelable;

    ProgressShowRunnable(Activity activity, int messageRes, boolean cancelable) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        try {
            // The flag works once: it suppresses exactly one call, and the next call shows the
            // dialog again.
            if (MainActivity.skipNextProgress == 1) {
                // Se omite esta vez el diálogo y se restablece el indicador.
                MainActivity.skipNextProgress = 0;
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                AppUtils.progressDialog = new ProgressDialog(activity, AppSettings.theme);
            else AppUtils.progressDialog = new ProgressDialog(activity);
            AppUtils.progressDialog.setMessage(activity.getString(messageRes));
            // The back key cannot close this dialog. When `cancelable` is true, the negative
            // button, whose listener dismisses the dialog, is the only way for the user to close
            // it.
            AppUtils.progressDialog.setCancelable(false);
            if (cancelable)
                AppUtils.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        activity.getString(StringIds.text_pop_cancelar), new ProgressCancelListener(this));
            AppUtils.progressDialog.show();
        } catch (Exception e) {
            AppUtils.progressDialog = null;
            e.printStackTrace();
        }
    }
}
