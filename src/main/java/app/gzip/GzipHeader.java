/*
 * Parses a gzip member header from a stream and turns its "RA" extra subfield into a table of
 * block start offsets. Every byte read also goes into the caller's CRC32. readHeader fills the
 * given header, and the two accessors only return what it stored, so both stay zero or empty until
 * it has run. A stream that ends early throws EOFException, and wrong magic bytes or a compression
 * method other than 8 throw ZipException.
 */
package app.gzip;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

/**
 * The header of a block-compressed gzip file. Its extra field holds an "RA" subfield: version,
 * block size, block count and the compressed size of each block, all 2-byte little-endian. Each
 * block ends on a full flush, so inflating can start at any block.
 */
public class GzipHeader {
	private static final int FHCRC = 2, FEXTRA = 4, FNAME = 8, FCOMMENT = 16;

	private int blockSize;
	private long[] blockTable = new long[0];

	/** The uncompressed size of every block. */
	public int blockSize() {
		return blockSize;
	}

	/** The file offset where each block's compressed data starts. */
	public long[] blockTable() {
		return blockTable;
	}

	public static void readHeader(GzipHeader header, InputStream in, CRC32 crc) throws IOException {
		// Counts the header's bytes: the fixed part is 10, and each optional part adds its size,
		// so at the end length is the offset of the first compressed byte.
		int length = 10;
		if (readUShort(in, crc) != 0x8b1f || readByte(in, crc) != 8) {
			throw new ZipException("Not in GZIP format");
		}
		int flags = readByte(in, crc);
		// Skips the rest of the fixed part: four time bytes, the extra-flags byte and the OS byte.
		for (int i = 0; i < 6; i++) {
			readByte(in, crc);
		}
		int[] sizes = new int[0];
		if ((flags & FEXTRA) != 0) {
			int extraLength = readUShort(in, crc);
			length += 2 + extraLength;
			// Walks the subfields, each a 2-byte id and a 2-byte length followed by its data;
			// extraLength drops by the whole subfield before its data is read.
			while (extraLength >= 4) {
				int id = readUShort(in, crc);
				int fieldLength = readUShort(in, crc);
				extraLength -= 4 + fieldLength;
				// Ids are read low byte first, so the bytes 'R','A' in the file give this value.
				if (id == ('A' << 8 | 'R')) {
					readUShort(in, crc);
					header.blockSize = readUShort(in, crc);
					sizes = new int[readUShort(in, crc)];
					for (int i = 0; i < sizes.length; i++) {
						sizes[i] = readUShort(in, crc);
					}
					// Whatever the parsed numbers did not use of the subfield is skipped by the
					// loop below.
					fieldLength -= 6 + 2 * sizes.length;
				}
				for (int i = 0; i < fieldLength; i++) {
					readByte(in, crc);
				}
			}
		}
		if ((flags & FNAME) != 0) {
			while (readByte(in, crc) != 0) {
				length++;
			}
			length++;
		}
		if ((flags & FCOMMENT) != 0) {
			while (readByte(in, crc) != 0) {
				length++;
			}
			length++;
		}
		if ((flags & FHCRC) != 0) {
			readUShort(in, crc);
			length += 2;
		}
		header.blockTable = new long[sizes.length];
		// Blocks lie back to back after the header: with a 30-byte header and sizes 100 and 120,
		// the table holds 30 and 130.
		long offset = length;
		for (int i = 0; i < sizes.length; i++) {
			header.blockTable[i] = offset;
			offset += sizes[i];
		}
	}

	private static int readUShort(InputStream in, CRC32 crc) throws IOException {
		// Low byte first, as gzip stores its 2-byte numbers.
		return readByte(in, crc) | readByte(in, crc) << 8;
	}

	private static int readByte(InputStream in, CRC32 crc) throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException();
		}
		crc.update(b);
		return b;
	}
}
