/*
 * Shares the dialog's HTML view when a share button is clicked, then reports to the dialog's share
 * task and closes the dialog.
 */
package com.bravero.diccionario;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bravero.utilidades.AppUtils;

class DismissClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    DismissClickListener(ShareDialog dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    final Context context;

    @Override
    public void onClick(final View v) {
        try {
            AppUtils au =new AppUtils();
            au.shareHtmlView(context,dialog.textView);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showToastOnUiThread((Activity) context, "Error:" + ex.getMessage());

        }
        // The share task is told TRUE even when sharing threw, because the exception is caught
        // above. It runs before the dialog is dismissed.
        if (dialog.shareTask != null) {
            dialog.shareTask.onResult(Boolean.TRUE);
        }
        dialog.dismiss();
    }


}
