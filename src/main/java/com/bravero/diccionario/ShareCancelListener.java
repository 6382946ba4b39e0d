/*
 * Handles the cancel button for ShareDialog: it reports false to shareTask when one is set, then
 * dismisses the dialog.
 */
package com.bravero.diccionario;

import android.view.View;

class ShareCancelListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareCancelListener(final ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shareTask!=null){
            dialog.shareTask.onResult(Boolean.FALSE);
        }
        dialog.dismiss();
    }
}
