/*
 * Shows a three-button alert asking where the backup should be written. Each call to run() builds
 * a new dialog. All three buttons share the one listener, so the caller tells the choices apart by
 * the `which` value it receives: positive means external copy, neutral means internal copy,
 * negative means cancel.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import app.resids.StringIds;

import com.bravero.diccionario.AppSettings;

// Muestra el diálogo para decidir si el respaldo se guarda en la memoria interna o externa.
final class BackupChoiceDialog implements Runnable {
    final Activity activity;
    final DialogInterface.OnClickListener listener;

    BackupChoiceDialog(Activity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = null;
        // The constructor that takes a theme exists only from API 14 on. Older devices fall back
        // to the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            dialog = new AlertDialog.Builder(activity, AppSettings.theme);
        else dialog = new AlertDialog.Builder(activity);
        AlertDialog.Builder alertDialogBuilder = dialog
                .setTitle(activity.getString(StringIds.txtExport))
                .setMessage(activity.getString(StringIds.msgBackUpFavQues))
                .setPositiveButton(activity.getString(StringIds.strRespaldoExterno), listener)
                .setNegativeButton(activity.getString(StringIds.txtWinCancel), listener);
        // The neutral slot carries the internal-storage option. A listener switching on `which`
        // must treat DialogInterface.BUTTON_NEUTRAL as "internal", not as cancel.
        alertDialogBuilder.setNeutralButton(activity.getString(StringIds.strRespaldoInterno), listener);
        alertDialogBuilder.show();
    }
}
