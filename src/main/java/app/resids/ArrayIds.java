/*
 * Constants copied from R when the class loads; renaming either resource means changing this
 * class.
 */
package app.resids;

import com.bravero.diccenglish.R;

/** Array resource ids, taken from R: the abbreviations and their meanings, index by index. */
public final class ArrayIds {
	public static final int shorcutid = R.array.shorcutid;
	public static final int shorcutdef = R.array.shorcutdef;
}
