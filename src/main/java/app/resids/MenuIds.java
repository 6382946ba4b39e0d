/*
 * Three int constants with upper half 0x7f0b and low halves 0, 1 and 2.
 */
package app.resids;

public final class MenuIds {

	public static final int mnfavoritos = 0x7f0b0000;

	public static final int mnhistorial = 0x7f0b0001;

	public static final int principal = 0x7f0b0002;
}
