/*
 * Repeats the key over the text bytes: byte i uses key byte i mod the key length, so with a 3-byte
 * key, text byte 4 uses key byte 1.
 */
package com.bravero.utilidades;

import java.nio.charset.StandardCharsets;

/**
 * The request encoding of the online service: each UTF-8 byte of the text XOR the key's bytes in
 * turn, as values from 0 to 255.
 */
public class Encoder {

	public static int[] encode(String text, String key) {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		int[] result = new int[data.length];
		for (int i = 0; i < data.length; i++) {
			// The mask turns the sign-extended XOR into 0 to 255; for example, a result byte of -1
			// becomes 255.
			result[i] = (data[i] ^ keyBytes[i % keyBytes.length]) & 0xff;
		}
		return result;
	}
}
