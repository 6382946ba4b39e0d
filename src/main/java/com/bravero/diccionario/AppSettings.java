/*
 * Process-wide display and data switches kept as plain static fields, so a change made by one
 * screen is seen by every other; only the two colour strings belong to an instance, defaulting to
 * black text on white.
 */
package com.bravero.diccionario;

import android.app.AlertDialog;

import app.resids.DrawableIds;
import com.bravero.utilidades.Colors;

/**
 * Display settings of the current theme and the switches of the dictionary data. The static
 * fields are shared by every screen; textColor and backgroundColor belong to one colour scheme.
 */
public class AppSettings {
	/** Dialog theme, light by day and dark by night. */
	public static int theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
	public static int favoriteIconRes = DrawableIds.btn_star_big_on;
	/** A word missing from the offline dictionary is asked of the online service. */
	public static boolean onlineSearch = true;
	/** Suggestions come from the lemma list lem.notf instead of the index bcodd.otfei. */
	public static boolean filterEnabled = true;
	/** The definitions in bcoddc.otfe are stored shifted by 13. */
	public static boolean rot13Enabled = false;
	public static boolean synonymsEnabled = true;

	/**
	 * Each AppSettings instance carries its own pair, unlike the static fields above.
	 */
	public String textColor = Colors.blackColor;
	public String backgroundColor = Colors.whiteColor;
}
