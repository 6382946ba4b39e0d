/*
 * Reads word|definition lines and sorts them by their unsigned UTF-8 bytes, then writes every
 * asset in one pass. Each index record points at its definition's offset and length within the
 * joined definition text; compress splits that text into 512-byte blocks, each of which can be
 * inflated from its own start, and records their sizes in the gzip header. The first-byte map
 * gives, for each leading byte, the index offset of the first word that starts with it.
 */
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Builds the dictionary assets from tools/diccionario.txt: the sorted word index bcodd.otfei
 * (word, '\0', 4-byte offset, 4-byte length), the block-compressed definitions bcoddc.otfe, the
 * word list lem.notf and the first-byte index fidx.idx.
 * Run from the project folder: java tools/MakeDictionary.java
 */
public class MakeDictionary {
	static final int BLOCK_SIZE = 512;
	static final String ASSETS = "src/main/assets/";

	public static void main(String[] args) throws Exception {
		// byte[] keys compare by content only through this comparator, so a repeated word replaces
		// the earlier one. Unsigned order puts the bytes of accented letters after ASCII.
		Map<byte[], byte[]> entries = new TreeMap<>(Arrays::compareUnsigned);
		for (String line : Files.readAllLines(Paths.get("tools/diccionario.txt"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && line.contains("|")) {
				// The split limit of 2 keeps any further '|' inside the definition.
				String[] parts = line.split("\\|", 2);
				entries.put(parts[0].getBytes(StandardCharsets.UTF_8), parts[1].getBytes(StandardCharsets.UTF_8));
			}
		}
		ByteArrayOutputStream index = new ByteArrayOutputStream(), words = new ByteArrayOutputStream(), text = new ByteArrayOutputStream();
		HashMap<Object, Integer> firstBytes = new HashMap<>();
		for (Map.Entry<byte[], byte[]> entry : entries.entrySet()) {
			// The key is the boxed signed first byte; putIfAbsent keeps the first offset, which is
			// the lowest because the iteration is sorted.
			firstBytes.putIfAbsent(entry.getKey()[0], index.size());
			index.write(entry.getKey());
			index.write(0);
			// The offset is the text length before this definition is appended; with a first
			// definition of 30 bytes, the records read (0, 30) and then (30, …).
			writeUInt(index, text.size());
			writeUInt(index, entry.getValue().length);
			text.write(entry.getValue());
			words.write(entry.getKey());
			words.write(0);
		}
		Files.write(Paths.get(ASSETS + "bcodd.otfei"), index.toByteArray());
		Files.write(Paths.get(ASSETS + "lem.notf"), words.toByteArray());
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(ASSETS + "fidx.idx"))) {
			out.writeObject(firstBytes);
		}
		Files.write(Paths.get(ASSETS + "bcoddc.otfe"), compress(text.toByteArray()));
	}

	/** Gzip whose "RA" extra field lists the blocks; each block ends on a full flush. */
	static byte[] compress(byte[] data) {
		// nowrap gives raw deflate data with no zlib header, which is what the gzip wrapper below
		// needs.
		Deflater deflater = new Deflater(9, true);
		// Ceiling division: 1300 bytes make (1300+511)/512 = 3 blocks, of 512, 512 and 276 bytes.
		int count = (data.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
		ByteArrayOutputStream blocks = new ByteArrayOutputStream();
		int[] sizes = new int[count];
		byte[] buffer = new byte[BLOCK_SIZE * 2];
		for (int i = 0; i < count; i++) {
			int start = blocks.size();
			deflater.setInput(data, i * BLOCK_SIZE, Math.min(BLOCK_SIZE, data.length - i * BLOCK_SIZE));
			if (i == count - 1) {
				// The last block ends the stream instead of flushing it.
				deflater.finish();
				while (!deflater.finished()) {
					blocks.write(buffer, 0, deflater.deflate(buffer));
				}
			} else {
				int n;
				do {
					// FULL_FLUSH ends the block on a byte boundary and resets the history, so a
					// block can be inflated from its offset without the ones before it. Output
					// keeps coming while it fills the whole buffer.
					n = deflater.deflate(buffer, 0, buffer.length, Deflater.FULL_FLUSH);
					blocks.write(buffer, 0, n);
				} while (n == buffer.length);
			}
			sizes[i] = blocks.size() - start;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The gzip header: magic bytes, method 8 (deflate), flag 4 for an extra field, a zero
		// time, 2 for maximum compression and OS 255.
		out.writeBytes(new byte[] { 0x1f, (byte) 0x8b, 8, 4, 0, 0, 0, 0, 2, (byte) 255 });
		// XLEN is the 4-byte subfield header plus the 6 + 2·count bytes of data; 3 blocks give 16.
		writeUShort(out, 10 + 2 * count);
		out.write('R');
		out.write('A');
		writeUShort(out, 6 + 2 * count);
		// The subfield data is a version of 1, then the block length, the block count and one
		// 16-bit compressed size per block.
		writeUShort(out, 1);
		writeUShort(out, BLOCK_SIZE);
		writeUShort(out, count);
		for (int size : sizes) {
			writeUShort(out, size);
		}
		out.writeBytes(blocks.toByteArray());
		CRC32 crc = new CRC32();
		crc.update(data);
		// The gzip trailer holds the CRC32 and then the input length modulo 2^32, both
		// little-endian, written as two 16-bit halves each.
		writeUShort(out, (int) crc.getValue());
		writeUShort(out, (int) (crc.getValue() >>> 16));
		writeUShort(out, data.length);
		writeUShort(out, data.length >>> 16);
		return out.toByteArray();
	}

	static void writeUInt(ByteArrayOutputStream out, int value) {
		// Big-endian; write keeps only the low 8 bits of each shifted value.
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}

	static void writeUShort(ByteArrayOutputStream out, int value) {
		// Little-endian and only 16 bits wide, so a value of 65536 or more loses its high bits.
		out.write(value);
		out.write(value >>> 8);
	}
}
