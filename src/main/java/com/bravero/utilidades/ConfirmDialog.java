/*
 * Shows a yes/no alert with a caller-supplied title and message. The answer goes to a single
 * listener, which receives BUTTON_POSITIVE for the affirmative label or BUTTON_NEGATIVE for the
 * negative one.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import app.resids.StringIds;

import com.bravero.diccionario.AppSettings;

// Presenta un diálogo con dos opciones, afirmativa y negativa.
final class ConfirmDialog implements Runnable {
    final Activity activity;
    final String title;
    final String message;
    final DialogInterface.OnClickListener listener;

    ConfirmDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = null;
        // The themed builder needs API 14 or later. Earlier versions use the plain builder, so the
        // dialog may look different there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            dialog = new AlertDialog.Builder(activity, AppSettings.theme);
        else dialog = new AlertDialog.Builder(activity);
        // Both buttons get the same listener, so it must branch on `which`. Dismissing by back key
        // or touching outside calls neither button.
        AlertDialog.Builder alertDialogBuilder = dialog
                .setTitle(title).setMessage(message)
                .setPositiveButton(activity.getString(StringIds.respuesta_afirmativa), listener)
                .setNegativeButton(activity.getString(StringIds.respuesta_negativa), listener);
        alertDialogBuilder.show();
    }
}
