/*
 * Shows a three-button alert asking which copy of the favorites to restore from. It works like
 * BackupChoiceDialog, but with restore wording. One listener handles all three choices: positive
 * means external copy, neutral means internal copy, negative means cancel.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import app.resids.StringIds;

import com.bravero.diccionario.AppSettings;

// Igual que el anterior, pero pregunta desde qué copia (externa o interna) restaurar los favoritos.
final class RestoreChoiceDialog implements Runnable {
    final Activity activity;
    final DialogInterface.OnClickListener listener;

    RestoreChoiceDialog(Activity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = null;
        // The theme constructor is used only on API 14 and later. Earlier versions get the default
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            dialog = new AlertDialog.Builder(activity, AppSettings.theme);
        else dialog = new AlertDialog.Builder(activity);
        AlertDialog.Builder alertDialogBuilder = dialog
                .setTitle(activity.getString(StringIds.txtRestore))
                .setMessage(activity.getString(StringIds.msgRestoreFavQues))
                .setPositiveButton(activity.getString(StringIds.strRespaldoExterno), listener)
                .setNegativeButton(activity.getString(StringIds.txtWinCancel), listener);
        // The neutral button stands for the internal copy. The shared listener has to read
        // BUTTON_NEUTRAL as "restore from internal", not as a dismissal.
        alertDialogBuilder.setNeutralButton(activity.getString(StringIds.strRespaldoInterno), listener);
        alertDialogBuilder.show();
    }
}
