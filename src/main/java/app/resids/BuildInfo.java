/*
 * Holds one fixed timestamp, created as a Date when the class loads.
 */
package app.resids;

import java.util.Date;

/** When this version of the app was built; the online lookups send it. */
public final class BuildInfo {
	public static final Date timestamp = new Date(1797292800000L);
}
