/*
 * On each widget update, builds a WebWidgetUpdater from this provider and context and calls its
 * run method directly inside onUpdate.
 */
package com.bravero.diccionario;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

/** The random-word widget: each update renders a new word through ProcessWidgetActivity. */
public class WebWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
		new WebWidgetUpdater(this, context).run();
	}

	/** Applies the views to every random-word widget, keeping what they do not set. */
	public static void pushWidgetUpdate(Context context, RemoteViews views) {
		// Looks up every instance of this provider and merges the given views into them with
		// partiallyUpdateAppWidget, unlike ActionHolder, which replaces the whole view tree.
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WebWidgetProvider.class)), views);
	}
}
