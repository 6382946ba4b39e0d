/*
 * Gives code constant names for drawables; MainActivity puts btn_star_big_off on the favourite
 * button when the word shown is not a favourite or was not found.
 */
package app.resids;

import com.bravero.diccenglish.R;

/** Drawable resource ids; aapt numbers them, so they are taken from R. */
public final class DrawableIds {
	public static final int background = R.drawable.background;
	public static final int btn_star_big_on = R.drawable.btn_star_big_on;
	public static final int btn_star_big_off = R.drawable.btn_star_big_off;
	public static final int check = R.drawable.check;
	public static final int ic_action_add = R.drawable.ic_action_add;
	public static final int ic_folder = R.drawable.ic_folder;
	public static final int widget_default = R.drawable.widget_default;
}
