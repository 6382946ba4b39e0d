/*
 * On each update, builds a FavWidgetUpdater from this provider and context and calls its run
 * method directly inside onUpdate, on the same thread.
 */
package com.bravero.diccionario;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/** The favourite-word widget: each update renders one of the saved favourites. */
public class WebWidgetProviderFav extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
		new FavWidgetUpdater(this, context).run();
	}
}
