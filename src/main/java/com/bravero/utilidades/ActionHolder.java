/*
 * Builds one RemoteViews for the widget layout, wires its five buttons and its list's item
 * template to broadcasts, points the list at a ListWidgetService that reads the rendered bitmap,
 * and replaces the views of every instance of the chosen provider. The random-word and favourite
 * widgets share the layout and differ only in provider, bitmap path, action suffix and nonce.
 */
package com.bravero.utilidades;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import java.io.File;

import app.resids.LayoutIds;
import app.resids.ViewIds;
import app.widget.ListWidgetService;
import com.bravero.diccionario.ProcessWidgetActivity;
import com.bravero.diccionario.WebWidgetProvider;
import com.bravero.diccionario.WebWidgetProviderFav;

/**
 * Redraws the two widgets: the rendered word image in their list and the buttons, each of which
 * sends "<package>.intent.action.X" to the widget receiver.
 */
public class ActionHolder {

	public void updateWebWidget(Context context) {
		update(context, WebWidgetProvider.class, AppUtils.getBitmapPath(context), "", ProcessWidgetActivity.webNonce);
	}

	/**
	 * The FAV suffix gives this widget's buttons their own action names, such as SHAREFAV instead
	 * of SHARE, so its taps are told apart from the random-word widget's.
	 */
	public void updateFavWidget(Context context) {
		update(context, WebWidgetProviderFav.class, AppUtils.getFavBitmapPath(context), "FAV", ProcessWidgetActivity.favNonce);
	}

	/** Redraws the favourite-word widget after the favourites changed. */
	public static void refresh(Context context) {
		new ActionHolder().updateFavWidget(context);
	}

	/**
	 * updateAppWidget replaces the whole view tree, so anything an earlier partial update set on
	 * these widgets gives way to what is built here.
	 */
	private void update(Context context, Class<?> provider, String bitmapPath, String suffix, int nonce) {
		RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.widget_demo);
		views.setOnClickPendingIntent(ViewIds.widget_button_random, action(context, "CHANGE_PICTURE" + suffix));
		views.setOnClickPendingIntent(ViewIds.widget_button_share, action(context, "SHARE" + suffix));
		views.setOnClickPendingIntent(ViewIds.widget_button_clipboard, action(context, "CLIPBOARD" + suffix));
		views.setOnClickPendingIntent(ViewIds.widget_button_fav, action(context, "FAVORITE" + suffix));
		views.setOnClickPendingIntent(ViewIds.widget_button_dic, action(context, "OPEN" + suffix));
		// The nonce makes each rendering a new list, so the host does not keep the old image.
		Intent list = new Intent(context, ListWidgetService.class)
				.setData(Uri.fromFile(new File(bitmapPath)).buildUpon().fragment(String.valueOf(nonce)).build());
		views.setRemoteAdapter(ViewIds.listViewWidget, list);
		views.setPendingIntentTemplate(ViewIds.listViewWidget, action(context, "LIST" + suffix));
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, provider)), views);
	}

	/**
	 * Every PendingIntent here uses request code 0; the system tells them apart by the intent's
	 * action, so each name gets its own, and FLAG_UPDATE_CURRENT refreshes an existing one instead
	 * of keeping its old extras.
	 */
	private static PendingIntent action(Context context, String name) {
		Intent intent = new Intent(context.getPackageName() + ".intent.action." + name).setPackage(context.getPackageName());
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
	}
}
