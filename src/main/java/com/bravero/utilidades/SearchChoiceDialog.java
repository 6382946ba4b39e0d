/*
 * Shows a titled alert with three actions, search, cancel and play. Each call to run() builds a
 * new dialog. One listener receives every press, so the caller must switch on `which` to act.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import app.resids.StringIds;

import com.bravero.diccionario.AppSettings;

// Diálogo con tres botones: buscar, cancelar y Play.
final class SearchChoiceDialog implements Runnable {
    final Activity activity;
    final String title;
    final String message;
    final DialogInterface.OnClickListener listener;

    SearchChoiceDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            dialog = new AlertDialog.Builder(activity, AppSettings.theme);
        else dialog = new AlertDialog.Builder(activity);
        // The positive button means search and the negative button means cancel. The labels come
        // from string resources, but their roles are fixed by these button slots.
        AlertDialog.Builder alertDialogBuilder = dialog
                .setTitle(title).setMessage(message)
                .setPositiveButton(activity.getString(StringIds.hint_buscar), listener)
                .setNegativeButton(activity.getString(StringIds.txtWinCancel), listener);
        // Play takes the neutral slot, so the listener must treat BUTTON_NEUTRAL as the play
        // action.
        alertDialogBuilder.setNeutralButton(activity.getString(StringIds.pregunta_play), listener);
        alertDialogBuilder.show();
    }
}
