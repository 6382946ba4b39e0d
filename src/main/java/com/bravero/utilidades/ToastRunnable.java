/*
 * Shows the given message as a short toast in the given activity.
 */
package com.bravero.utilidades;

import android.app.Activity;
import android.widget.Toast;

// Muestra un Toast corto con el mensaje indicado.
final class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
