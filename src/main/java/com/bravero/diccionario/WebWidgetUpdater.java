/*
 * Runnable that refreshes the random-word widget and then starts ProcessWidgetActivity with a
 * PALABRAWIDGET extra. Because there is no FAVWIDGET extra, the activity takes its random-word
 * path and renders a new word for the widget.
 */
package com.bravero.diccionario;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravero.utilidades.ActionHolder;
import com.bravero.utilidades.AppUtils;

class WebWidgetUpdater implements Runnable {

    final WebWidgetProvider provider;
    final Context context;

    WebWidgetUpdater(WebWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void run() {
        ActionHolder holder = new ActionHolder();
        holder.updateWebWidget(context.getApplicationContext());
        AppUtils.getPref(context, "VERSION");
        Intent launchIntent = new Intent(context, ProcessWidgetActivity.class);
        // NEW_TASK lets an activity start from a context that is not an Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = new Bundle();
        extras.putString("PALABRAWIDGET", "RANDOMUSER");
        launchIntent.putExtras(extras);
        context.startActivity(launchIntent);
    }
}
