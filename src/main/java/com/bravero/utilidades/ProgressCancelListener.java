package com.bravero.utilidades;

import android.content.DialogInterface;

// Listener opcional para el botón Cancelar de los diálogos de progreso.
class ProgressCancelListener implements DialogInterface.OnClickListener {
    final ProgressShowRunnable owner;

    ProgressCancelListener(ProgressShowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; AppUtils.progressDialog is left as it is.
        if (dialog != null)
            dialog.dismiss();
    }
}
