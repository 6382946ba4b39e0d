/*
 * Combines four bytes big-endian into a long, so 00 00 01 02 gives 258 and no result is ever
 * negative.
 */
package app.gzip;

/** Reads the unsigned numbers of the dictionary files. */
public class ByteUtils {

	/** The 4 bytes at offset as a big-endian unsigned number. */
	public static long readUInt(byte[] data, int offset) {
		return ((data[offset] & 0xffL) << 24) | ((data[offset + 1] & 0xffL) << 16)
				| ((data[offset + 2] & 0xffL) << 8) | (data[offset + 3] & 0xffL);
	}
}
