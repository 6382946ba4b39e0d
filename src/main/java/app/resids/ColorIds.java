/*
 * Copies one colour id from R into a constant of its own.
 */
package app.resids;

import com.bravero.diccenglish.R;

/** Colour resource ids, taken from R. */
public final class ColorIds {
	public static final int negro = R.color.negro;
}
