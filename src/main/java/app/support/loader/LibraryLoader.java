/*
 * System.loadLibrary turns the short name into the platform's file name, such as lib<name>.so on
 * Android.
 */
package app.support.loader;

import android.content.Context;

/** Loads a native library of the app by its short name; loading it again does nothing. */
public class LibraryLoader {

	public static void load(Context context, String name) {
		System.loadLibrary(name);
	}
}
