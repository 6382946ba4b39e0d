/*
 * Runnable that refreshes the favorites widget and then starts ProcessWidgetActivity with the
 * FAVWIDGET extra. That extra switches the activity from rendering a random word to picking and
 * rendering a random favorite.
 */
package com.bravero.diccionario;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravero.utilidades.ActionHolder;
import com.bravero.utilidades.AppUtils;

class FavWidgetUpdater implements Runnable {

    final WebWidgetProviderFav favProvider;
    final Context context;

    FavWidgetUpdater(WebWidgetProviderFav provider, Context context) {
        this.favProvider = provider;
        this.context = context;
    }

    @Override
    public void run() {
        ActionHolder holder = new ActionHolder();
        holder.updateFavWidget(context.getApplicationContext());
        AppUtils.getPref(context, "VERSION");
        Intent launchIntent = new Intent(context, ProcessWidgetActivity.class);
        // NEW_TASK lets the start work from a context that is not an Activity; CLEAR_TOP removes
        // anything above an existing ProcessWidgetActivity in that task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = new Bundle();
        extras.putString("FAVWIDGET", "FAVWIDGET");
        launchIntent.putExtras(extras);
        context.startActivity(launchIntent);
    }
}
