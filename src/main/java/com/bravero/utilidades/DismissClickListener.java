package com.bravero.utilidades;

import android.content.DialogInterface;

// Cierra el diálogo neutral sin ejecutar ninguna otra acción.
class DismissClickListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    DismissClickListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the owner reference plays no part in it.
        dialog.dismiss();
    }
}
