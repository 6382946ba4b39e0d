package com.bravero.utilidades;

import android.content.DialogInterface;

// Listener que simplemente cancela el diálogo sin efecto adicional.
final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also runs the dialog's OnCancelListener if one is set.
        dialog.cancel();
    }
}
