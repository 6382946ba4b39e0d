package com.bravero.utilidades;

// Cierra el diálogo de progreso si sigue activo y libera la referencia global.
final class DismissProgressRunnable implements Runnable {
    @Override
    public void run() {
        if (AppUtils.progressDialog == null)
            return;
        // The shared reference is cleared only after a showing dialog is dismissed; a dialog that
        // is not showing stays referenced.
        if (AppUtils.progressDialog.isShowing()) {
            AppUtils.progressDialog.dismiss();
            AppUtils.progressDialog = null;
        }
    }
}
