/*
 * Looks up words in a dictionary shipped as app assets. The sources are a word index whose records
 * are a NUL-terminated word followed by two 4-byte fields (offset and length into a gzip-framed,
 * block-divided definitions file), a NUL-separated lemma list, and a newline-separated synonym
 * file. Constructors load the native library and store the index size and keys in static fields
 * that every instance shares. searchWord starts a DefinitionTask that, off the UI thread, resolves
 * the word to an offset and length, inflates those bytes, may append a synonym line, and then
 * reports through currentDefinition and a Callback. SuggestionAdapter feeds autocomplete from
 * prefix scans, and formatDefinition builds display and share HTML.
 */
package com.bravero.diccionario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import app.gzip.ByteUtils;
import app.gzip.CrcInflaterStream;
import app.gzip.GzipHeader;
import app.resids.ArrayIds;
import app.resids.LayoutIds;
import app.resids.StringIds;
import app.resids.ViewIds;
import app.search.MainActivity;
import app.search.model.Callback;
import app.search.model.WordEntry;
import app.support.loader.LibraryLoader;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.CachedInputStream;
import com.bravero.utilidades.StringUtils;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BLogicaBuscar {
	
	
	static{
		// Loads the native library when the class is first used, so the native methods below can
		// be called from any constructor.
		System.loadLibrary("Diccionario");
	}
 
	public static int searchStatus = 1;
	/**
	 * These static fields are filled from the native methods the first time a constructor runs,
	 * since the call is guarded by dataSizeText being null. Every later instance reuses them.
	 */
	private static String fileKey = null;
	/**
	 * Decimal text parsed with Long.valueOf, and in randomWord with Integer.valueOf, as the byte
	 * size of the word index asset. A non-numeric value throws NumberFormatException at each
	 * parse.
	 */
	private static String dataSizeText = null;
	public static String dictKey = null;
	private static CachedInputStream otfReader = null;
	/**
	 * Fallback read sizes, used when a read of lem.notf or sn.notf is asked for a length of zero
	 * or less.
	 */
	private final long mainDataSize = 905997;
	private final long synonymDataSize = 1640794;
	public String searchWord;
	/**
	 * Set by DefinitionTask.onPostExecute: a fresh entry on success, null when the lookup produced
	 * nothing.
	 */
	public WordEntry currentDefinition;
	private String fileBaseName;
	/**
	 * Set only by the three-argument constructor; the asset reads below open literal file names.
	 */
	private String dataFileName = null;
	private String indexFileName = null;
	public boolean versionChanged = false;
	private boolean randomWordShown = false;
	public Parametro resultHolder;
	private Callback definitionListener;
	private Callback wordListener;
	private AppSettings config;
	public SuggestionAdapter suggestionAdapter;
	private Context context;
	public boolean showHeader;
	/**
	 * Written by searchWord on the caller's thread and again, trimmed, by DefinitionTask on its
	 * worker thread; onPostExecute passes it to the listeners.
	 */
	private String lastQuery;
	/**
	 * Filled by allWordsCursor or simpleWordsCursor. Once set, it is returned for every empty
	 * query without scanning again.
	 */
	private Cursor cachedCursor;
	private char lastChar = '\0';
	private boolean searching = false;
	private boolean useAltMode = false;
	/**
	 * MatrixCursor rows are {running counter, word text, 0, 0}. CursorAdapter needs the "_id"
	 * column, and the adapter reads the word from column 1.
	 */
	private String[] columnNames = new String[] { "_id", "col1", "col2", "col3" };
	/**
	 * Maps a first byte, boxed as Byte, to the offset of the first lemma starting with that byte
	 * in lem.notf. It is built during the first indexedPrefixCursor scan.
	 */
	private HashMap<Object, Integer> firstByteOffsets;
	/**
	 * Same kind of map for the word index asset. Keys are boxed Byte values, so lookups must pass
	 * a byte (hence the (byte) casts); a Character or Integer key never matches.
	 */
	private HashMap<Object, Integer> byteOffsetIndex;

	/**
	 * Implemented in the native Diccionario library. Constructors store the results of functions
	 * 4, 5 and 3 in dataSizeText, dictKey and fileKey.
	 */
	private native String invokeNativeFunction3();

	private native String invokeNativeFunction4();

	private native String invokeNativeFunction5();

	/** Lighter constructor; the last flag skips creating the suggestion adapter. */
	public BLogicaBuscar(Context context, boolean altMode, boolean skipAdapter) {
		
		// Unlike the two-argument constructor, this one creates no AppSettings and leaves
		// versionChanged false; it only records the current version.
		this.context = context;
		this.useAltMode = altMode;
		// Boolean.valueOf gives true only for the text "true", ignoring case. Any other stored
		// value turns the header off.
		showHeader = Boolean.valueOf(AppUtils.getPrefString(context, "showHeader", "true"));
		try {
			LibraryLoader.load(context, "Diccionario");
			// Stored so that the next two-argument construction compares against this version.
			AppUtils.putPref(context, "VERSION", AppUtils.getVersionCode(context));
			fileBaseName = "bcoddc";
			// Only the first construction anywhere in the process calls into native code. The
			// statics then persist for later instances.
			if(dataSizeText == null) {
				dataSizeText = invokeNativeFunction4();
				dictKey = invokeNativeFunction5();
				fileKey = invokeNativeFunction3();
			}

			dataFileName = "bcodd.otfei";
			indexFileName = "bcoddc.otfe";
			// The flags constructor of CursorAdapter exists from Honeycomb on. Older releases use
			// the deprecated two-argument form.
			if (!skipAdapter) {
				suggestionAdapter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
						? new SuggestionAdapter(context, null, 0)
						: new SuggestionAdapter(context, null);
			}
		} catch (Exception e) {
			// A failure here, such as the library load or a native call, is only logged. Fields
			// assigned later in the try stay null.
			e.printStackTrace();
		}
	}

	public BLogicaBuscar(Context context, boolean altMode) {
		
		this.context = context;
		this.useAltMode = altMode;
		
		// Read before the putPref below overwrites it, so versionChanged reflects the version
		// stored by the previous run.
		final String currentVersion = AppUtils.getPref(context, "VERSION");
		showHeader = Boolean.valueOf(AppUtils.getPrefString(context, "showHeader", "true"));
		try {
			LibraryLoader.load(context, "Diccionario");
			config = new AppSettings();
			versionChanged = false;
			if (!AppUtils.getVersionCode(context).equals(currentVersion)) {
				versionChanged = true;
			}
			AppUtils.putPref(context, "VERSION", AppUtils.getVersionCode(context));
			fileBaseName = "bcoddc";
			if(dataSizeText == null) {
				dataSizeText = invokeNativeFunction4();
				dictKey = invokeNativeFunction5();
				fileKey = invokeNativeFunction3();
			}
			suggestionAdapter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					? new SuggestionAdapter(context, null, 0)
					: new SuggestionAdapter(context, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Swaps a vowel or n with its accented form and back. */
	private char toUnaccented(char c) {
		// The mapping is symmetric for twelve characters: á↔a, é↔e, í↔i, ó↔o, ú↔u, ñ↔n. Applying
		// it twice gives back the input, and c != toUnaccented(c) holds only for those twelve.
		switch (c) {
		case '\u00e1':
			return 'a';
		case '\u00e9':
			return 'e';
		case '\u00ed':
			return 'i';
		case '\u00f3':
			return 'o';
		case '\u00fa':
			return 'u';
		case '\u00f1':
			return 'n';
		case 'a':
			return '\u00e1';
		case 'e':
			return '\u00e9';
		case 'i':
			return '\u00ed';
		case 'o':
			return '\u00f3';
		case 'u':
			return '\u00fa';
		case 'n':
			return '\u00f1';
		default:
			return c;
		}
	}
	
	/**
	 * idx must lie in 0..orig.length()-1, or toCharArray's copy throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String replaceCharAt(int idx, char chr, String orig) {
		char[] array = orig.toCharArray();
		array[idx] = chr;
		return new String(array);
	}

	/**
	 * Each variant changes a single letter. For example, "pan" gives "pán" and "pañ", each both
	 * bare and NUL-terminated, so four arrays. A plain 'u' also yields the 'ü' form. The bare
	 * forms match as prefixes of longer index words.
	 */
	private void addAccentVariants(List<byte[]> variants, String word)
			throws UnsupportedEncodingException {
		for (int j = 0; j < word.length(); ++j) {
			if (word.charAt(j) != toUnaccented(word.charAt(j))) {
				String swapped = replaceCharAt(j, toUnaccented(word.charAt(j)), word);
				variants.add(swapped.getBytes("UTF8"));
				variants.add((swapped + '\0').getBytes("UTF8"));
				if (word.charAt(j) == 'u') {
					swapped = replaceCharAt(j, 'ü', word);
					variants.add(swapped.getBytes("UTF8"));
					variants.add((swapped + '\0').getBytes("UTF8"));
				}
			}
		}
	}

	/** Build search variants for verbs/words with accent normalization. */
	private List<byte[]> buildVariants(String sWord)
			throws UnsupportedEncodingException {
		List<byte[]> lsWord = new ArrayList<byte[]>();
		// The NUL-terminated input is a candidate only when removing accents leaves it unchanged
		// apart from case.
		String txt = StringUtils.removeAccents(sWord);
		if (sWord.equalsIgnoreCase(txt)) {
			lsWord.add((txt + '\0').getBytes("UTF8"));
		}
		// Words under four characters get at most that one candidate. An empty list makes the
		// callers return null.
		if (sWord.length() < 4) {
			return lsWord;
		}
		txt = sWord;
		String stem = "";
		// normalizeAccents returns null when none of its characters appear. Its result is added
		// without a terminator, so it matches as a prefix.
		String aux = normalizeAccents(txt);
		if(null!= aux) {
			lsWord.add((aux).getBytes("UTF8"));
		}
		
		// Plural and gender swaps chain. For example, "niños" adds "niño\0", then the stem "niño"
		// ends in o, so "niña\0" is added as well.
		if(txt.endsWith("s")) {
			stem = txt.substring(0, txt.length()-1);
			lsWord.add((stem + '\0').getBytes("UTF8"));
		}else{
			stem = txt;
		}
		
		if(stem.endsWith("a")) {
			stem = stem.substring(0, stem.length()-1);
			lsWord.add(((stem + "o"+'\0')).getBytes("UTF8"));
		}
		
		if(stem.endsWith("o")) {
			stem = stem.substring(0, stem.length()-1);
			lsWord.add(((stem + "a"+'\0')).getBytes("UTF8"));
		}
		
		// Starts again from the full word. For example, "cantar" adds "canto\0", while "flores"
		// skips this and adds "flor\0" below.
		if(txt.endsWith("ar")) {
			stem = txt.substring(0, txt.length()-2);
			lsWord.add((stem + "o" + '\0').getBytes("UTF8"));
		}else{
			stem = txt;
		}
		
		if(stem.endsWith("es")){
			stem = stem.substring(0, stem.length()-2);
			lsWord.add((stem + '\0').getBytes("UTF8"));
		}

		addAccentVariants(lsWord, sWord);
		return lsWord;
	}

	/** Build synonym-specific variants (delimited by comma instead of \0). */
	private List<byte[]> buildSynonymVariants(String sWord)
			throws UnsupportedEncodingException {
		// Synonym lines are matched at their start, so each candidate here ends with a comma
		// instead of NUL.
		List<byte[]> lsWord = new ArrayList<byte[]>();
		String txt = StringUtils.removeAccents(sWord);
		if (sWord.equalsIgnoreCase(txt)) {
			lsWord.add((txt + ",").getBytes("UTF8"));
		}
		if (sWord.length() < 4) {
			return lsWord;
		}
		String word = sWord;
		String stem = "";
		String aux = normalizeAccents(word);
		if(null!= aux){
			lsWord.add((aux).getBytes("UTF8"));
		}
		if(word.endsWith("s")) {
			stem = word.substring(0, word.length()-1);
			lsWord.add((stem + ',').getBytes("UTF8"));
		}
		
		// Here the word itself is shortened, so the "es" check below sees it without "ar". For
		// example, "cantar" adds "canto," and leaves "cant".
		if(word.endsWith("ar")) {
			word = word.substring(0, word.length()-2);
			lsWord.add((word + "o" + ',').getBytes("UTF8"));
		}
		
		if(word.endsWith("es")){
			stem = word.substring(0, word.length()-2);
			lsWord.add((stem + ',').getBytes("UTF8"));
		}
		// Accent swaps are built from txt, the accent-stripped form, not from sWord.
		addAccentVariants(lsWord, txt);
		return lsWord;
	}

	private boolean matchesAt(byte[] data, int dataOffset, int wordLength,
			byte[] word) {
		// wordLength only rejects empty lines. The loop compares word.length bytes, so a word can
		// match the start of a longer line.
		if (wordLength <= 0) {
			return false;
		}
		for (int i = 0; i < word.length; i++) {
			if (data[dataOffset + i] != word[i]) {
				return false;
			}
		}
		return true;
	}

	private boolean matchesPrefix(byte[] data, int pos, byte[] querySegment) {
		// pos + querySegment.length must stay within data, or an ArrayIndexOutOfBoundsException
		// ends the caller's scan through its catch.
		for (int i = 0; i < querySegment.length; i++) {
			if (data[pos + i] != querySegment[i]) {
				return false;
			}
		}
		return true;
	}

	public WordEntry randomWordDefinition() {
		return randomWord();
	}

	/**
	 * Autocomplete adapter. The filter calls runQueryOnBackgroundThread off the UI thread, and
	 * column 1 of each row supplies both the shown text and the text put into the field.
	 */
	@SuppressLint("NewApi")
	public class SuggestionAdapter extends CursorAdapter {
		@SuppressLint("NewApi")
		SuggestionAdapter(Context ctx, Cursor c, int flags) {
			super(ctx, c, flags);
		}
		@SuppressWarnings("deprecation")
		SuggestionAdapter(Context ctx, Cursor c) {
			super(ctx, c);
		}

		@Override
		public void bindView(View theView, Context ctx, Cursor curs) {
			TextView tvDesc = (TextView) theView.findViewById(ViewIds.adpDescrip);
			// Colors are read from MainActivity.appSettings on every bind, so scheme changes show
			// on the next bind.
			tvDesc.setTextColor(Color.parseColor(MainActivity.appSettings.textColor));
			String wordText = curs.getString(1);
			theView.setBackgroundColor(Color.parseColor(MainActivity.appSettings.backgroundColor));
			theView.findViewById(ViewIds.lycabgroup).setVisibility(View.GONE);
			tvDesc.setText(wordText);
		}

		@Override
		public CharSequence convertToString(Cursor c) {
			// The word chosen from the list is the text AutoCompleteTextView places in its field.
			return c.getString(1); 
		}

		@Override
		public View newView(Context ctx, Cursor c, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(ctx);
			return inflater.inflate(LayoutIds.adapter_def, null);
		}
		
		@Override
		public Cursor runQueryOnBackgroundThread(CharSequence s) {
			// Runs on the filter's worker thread, where queryCursor reads assets synchronously.
			return BLogicaBuscar.this.queryCursor(s);
		}
	}

	private Cursor queryCursor(CharSequence cs) {
		// An empty query lists words: the lemma list when filterEnabled is set, the whole index
		// otherwise. Both results are cached.
		if (null == cs || 0 == cs.length()) {
			if (AppSettings.filterEnabled) {
				return simpleWordsCursor();
			}
			return allWordsCursor();
		}
		try {
			System.out.println("CON FILTRO");
			if(AppSettings.filterEnabled) {
				// Prefix matching is byte-wise on the lower-cased UTF-8 text. Any exception is
				// logged and null is returned.
				return indexedPrefixCursor(cs.toString().toLowerCase());
			}else{
				return linearPrefixCursor(cs.toString().toLowerCase());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/* Cut a definition down to its first sense. */
	private String trimExamples(String fdef) {
		
		// Counts "<li>" tags. With three or more, the text is cut before the second one: searching
		// from the first index + 3 lands inside the first tag. For example, "<li>a<li>b<li>c"
		// becomes "<li>a".
		Pattern p = Pattern.compile("<li>");
		Matcher m = p.matcher(fdef);
		int count = 0;
		while(m.find()) { count++; }
		
		if(count > 2) {
			fdef = fdef.substring(0, fdef.indexOf("<li>", fdef.indexOf("<li>")+3));
		}else if(fdef.contains("<B> 2. </B>")){
				fdef = fdef.substring(0, fdef.indexOf("<B> 2. </B>"));
		}
		
		return fdef;
	}

	private String normalizeAccents(String txt) {
		// Returns null when none of the listed characters occur. For example, "àrbol" becomes
		// "árbol".
		if (txt.contains("à") || txt.contains("û") || txt.contains("è") || txt.contains("ś") || txt.contains("ń") || txt.contains("ė") || txt.contains("ĺ") || txt.contains("ĺ")) {
			txt = txt.replace("à", "á");
			txt = txt.replace("è", "é");
			txt = txt.replace("û", "ú");
			txt = txt.replace("ś", "s");
			txt = txt.replace("ń", "ñ");
			txt = txt.replace("ė", "e");
			txt = txt.replace("ĺ", "l");
		} else {
			return null;
		}
		return txt;
	}

	private Cursor linearPrefixCursor(String searchWord) {
		long inicioC = System.currentTimeMillis();
		MatrixCursor c = new MatrixCursor(columnNames);
		try {
			byte[] theWord;

			theWord = searchWord.getBytes("UTF8");
			byte[] data = null;
			// The index holds word, NUL, then two 4-byte fields per record. For a 1000-byte index
			// and the query "ab", 999 bytes are read from offset 0.
			long dataLen = Long.valueOf(dataSizeText);

			long start = 0;
			long length = (dataLen - theWord.length) + 1;
			length = length - start;
			data = readDataBlock(start, length);

			// The scan starts at 0, so the first-byte offsets recorded here are absolute index
			// offsets, the form lookupWord expects.
			if (byteOffsetIndex == null) {
				byteOffsetIndex = new HashMap<Object, Integer>();
			}
			int offset = 0;
			int cantidad = 1;
			int fin = data.length;
			while (offset < fin) {
				if (byteOffsetIndex.get(data[offset]) == null) {// key not
																// register in
																// map
					byteOffsetIndex.put(data[offset], offset);
				}
				int oldOff = offset;
				while (offset < fin && data[offset] != '\0') {
					offset++;
				}
				boolean found = true;

				// Only the start of each record is compared, so any word beginning with the query
				// matches. The list has no row limit.
				for (int j = 0; j < theWord.length; j++) {
					if (data[oldOff + j] != theWord[j]) {
						found = false;
						break;
					}
				}
				if (found) {
					Object[] insertValues = new Object[4];
					insertValues[0] = cantidad;
					insertValues[1] = new String(data, oldOff, offset - oldOff,
							"UTF8");
					insertValues[2] = 0;
					insertValues[3] = 0;
					offset++;
					// skip the two 4-byte fields after the word
					offset += 4 + 4;

					c.addRow(insertValues);
					cantidad++;
					continue;
				}
				offset++;
				offset += 4 + 4;
			}
		} catch (Exception e) {

			e.printStackTrace();
			return c;
		}
		long finC = System.currentTimeMillis();
		Long milisegundosC = finC - inicioC;
		System.out.printf("CARGARDIC Ha tardado: " + milisegundosC
				+ " milisegundos");
		double segundos = milisegundosC;
		segundos = segundos / 1000;
		System.out.printf("Equivale a: %.3f segundos\n", segundos);
		return c;
	}

	/** Prefix search over the lemma file, narrowed by the first-byte offsets. */
	private Cursor indexedPrefixCursor(String searchWord) {
		long inicioC = System.currentTimeMillis();
		MatrixCursor c = new MatrixCursor(columnNames);
		try {
			byte[] theWord;

			theWord = searchWord.getBytes("UTF8");
			byte[] data = null;

			// lem.notf records are only word and NUL, with no trailing fields, so offset++ alone
			// steps to the next word.
			long dataLen = mainDataSize;
			long start = 0;
			long length = (dataLen - theWord.length) + 1;
			length = length - start;
			int rangeStart = 0;
			boolean exist = false;
			// With the map known, only one first byte's range is read. For example, 'c' at 1000
			// and 'd' at 3000 gives length 3000, then 3000 - 1000 = 2000 bytes read from 1000.
			// queryCursor never passes empty text, so theWord[0] exists.
			if (firstByteOffsets != null) {
				Integer off = firstByteOffsets.get(theWord[0]);
				if (off != null) {
					rangeStart = off;
				}
				char next = (char) theWord[0];
				next++;
				Integer max = firstByteOffsets.get((byte) next);
				if (max != null) {
					length = max;
				}
				if (mainDataSize < length - rangeStart) {
					length = mainDataSize - rangeStart;
				}

				// exist stops the loop below from writing into the map, because offsets in a
				// narrowed read are relative to rangeStart, not to the file.
				exist = true;
			} else {
				firstByteOffsets = new HashMap<Object, Integer>();
			}
			start = rangeStart;
			length = length - start;
			data = readNotfData(start, length);

			int offset = 0;
			int cantidad = 1;
			int fin = data.length;
			while (offset < fin) {
				if (exist == false) {
					// check if exist key
					if (firstByteOffsets.get(data[offset]) == null) {// key is
																		// not
						firstByteOffsets.put(data[offset], offset);
					}
				}
				int oldOff = offset;
				while (offset < fin && data[offset] != '\0') {
					offset++;
				}

				boolean found = true;
				for (int j = 0; j < theWord.length; j++) {

					if (data[oldOff + j] != theWord[j]) {
						found = false;
						break;
					}
				}
				if (found) {
					Object[] insertValues = new Object[4];
					insertValues[0] = cantidad;
					insertValues[1] = new String(data, oldOff, offset - oldOff,
							"UTF8");
					insertValues[2] = 0;
					insertValues[3] = 0;
					offset++;
					c.addRow(insertValues);
					cantidad++;
					// The suggestion list stops after 100 rows, so the first scan can leave
					// firstByteOffsets partial. A missing next byte then falls back to the initial
					// length.
					if (cantidad > 100) {
						break;
					}
					continue;
				}
				offset++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return c;
		}

		long finC = System.currentTimeMillis();
		Long milisegundosC = finC - inicioC;
		System.out.printf("CARGARDIC Ha tardado: " + milisegundosC
				+ " milisegundos");
		double segundos = milisegundosC;
		segundos = segundos / 1000;
		System.out.printf("Equivale a: %.3f segundos\n", segundos);
		return c;
	}

	private byte[] readDataBlock(long start, long length) {
		long inicial = System.currentTimeMillis();
		long fileSize = Long.valueOf(dataSizeText);
		DataInputStream dataDicc = null;
		InputStream inDicc = null;
		byte[] arrayDef = null;

		try {
			// The asset is opened again on every call. A length of zero or less reads dataSizeText
			// bytes from the start.
			inDicc = AppUtils.openAsset(context, "bcodd.otfei");
			dataDicc = new DataInputStream(inDicc);

			if (start > 0) {
				dataDicc.skip(start);
			}
			arrayDef = null;
			if (length > 0) {
				arrayDef = new byte[(int) length];
			} else {
				arrayDef = new byte[(int) fileSize];
			}
			// If readFully fails, the error is logged and the allocated, possibly partly filled,
			// array is still returned. If the open fails, null is returned.
			dataDicc.readFully(arrayDef);
			dataDicc.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inDicc != null)
					inDicc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		long fin = System.currentTimeMillis();
		Long milisegundos = fin - inicial;
		System.out.printf("mCargarDataDicc Ha tardado: " + milisegundos
				+ " milisegundos");
		double segundos = milisegundos;
		segundos = segundos / 1000;
		System.out.printf("Equivale a: %.3f segundos\n", segundos);
		return arrayDef;
	}

	private byte[] readNotfData(long start, long length) {
		long inicial = System.currentTimeMillis();
		DataInputStream dataDicc = null;
		InputStream inDicc = null;
		byte[] arrayDef = null;
		long fileSize = mainDataSize;

		try {
			// Same read as readDataBlock, but from the lemma list, with mainDataSize as the
			// full-file length.
			inDicc = AppUtils.openAsset(context, "lem.notf");
			dataDicc = new DataInputStream(inDicc);

			if (start > 0) {
				dataDicc.skip(start);
			}
			arrayDef = null;
			if (length > 0) {
				arrayDef = new byte[(int) length];
			} else {
				arrayDef = new byte[(int) fileSize];
			}
			dataDicc.readFully(arrayDef);
			dataDicc.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inDicc != null)
					inDicc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		long fin = System.currentTimeMillis();
		Long milisegundos = fin - inicial;
		System.out.printf("mCargarDataDicc Ha tardado: " + milisegundos
				+ " milisegundos");
		double segundos = milisegundos;
		segundos = segundos / 1000;
		System.out.printf("Equivale a: %.3f segundos\n", segundos);
		return arrayDef;
	}

	public void setDefinitionListener(Callback cb) {
		this.definitionListener = cb;
	}

	/**
	 * The whole index becomes rows, and byteOffsetIndex is filled along the way with absolute
	 * offsets, as the scan starts at 0.
	 */
	private Cursor allWordsCursor() {
		if (cachedCursor != null) {
			return cachedCursor;
		}
		long inicioC = System.currentTimeMillis();
		MatrixCursor c = new MatrixCursor(columnNames);
		try {
			byte[] data = null;
			long dataLen = Long.valueOf(dataSizeText);
			long start = 0;
			long length = dataLen - start;

			data = readDataBlock(start, length);

			if (byteOffsetIndex == null) {
				byteOffsetIndex = new HashMap<Object, Integer>();
			}
			int offset = 0;
			int cantidad = 1;
			int fin = data.length;
			while (offset < fin) {
				if (byteOffsetIndex.get(data[offset]) == null) {
					byteOffsetIndex.put(data[offset], offset);
				}
				int oldOff = offset;
				while (offset < fin && data[offset] != '\0') {
					offset++;
				}
				Object[] insertValues = new Object[4];
				insertValues[0] = cantidad;
				insertValues[1] = new String(data, oldOff, offset - oldOff,
						"UTF8");
				insertValues[2] = 0;
				insertValues[3] = 0;
				offset++;
				// skip the two 4-byte fields after the word
				offset += 4 + 4;
				c.addRow(insertValues);
				cantidad++;
			}
			cachedCursor = c;
		} catch (Exception e) {
			e.printStackTrace();
			return c;
		}
		long finC = System.currentTimeMillis();
		Long milisegundosC = finC - inicioC;
		System.out.printf("CARGARDIC Ha tardado: " + milisegundosC
				+ " milisegundos");
		double segundos = milisegundosC;
		segundos = segundos / 1000;
		System.out.printf("Equivale a: %.3f segundos\n", segundos);
		return c;
	}
 

	/**
	 * idArray and defArray are parallel arrays. An id matches when, after trimming, it equals idIn
	 * or idIn + ".". The untrimmed id and the definition at the same index are returned, or null
	 * when none matches.
	 */
	public String[] findShortcut(Context ctx, String idIn) {
		Resources res = ctx.getResources();
		String[] idArray = res.getStringArray(ArrayIds.shorcutid);
		String[] defArray = res.getStringArray(ArrayIds.shorcutdef);
		for (int i = 0; i < idArray.length; i++) {
			String itemTrim = idArray[i].trim();
			if (itemTrim.equals(idIn + ".") || itemTrim.equals(idIn)) {
				return new String[] { idArray[i], defArray[i] };
			}
		}
		return null;
	}

	/** Read raw synonym data between offsets [start, start+length). */
	private byte[] readSnData(long start, long length) {
		long inicial = System.currentTimeMillis();
		DataInputStream dataDicc = null;
		InputStream inDicc = null;
		byte[] arrayDef = null;
		long fileSize = synonymDataSize;

		try {
			// Same read pattern for the synonym file, falling back to synonymDataSize bytes.
			inDicc = AppUtils.openAsset(context, "sn.notf");
			dataDicc = new DataInputStream(inDicc);

			if (start > 0) {
				dataDicc.skip(start);
			}
			arrayDef = null;
			if (length > 0) {
				arrayDef = new byte[(int) length];
			} else {
				arrayDef = new byte[(int) fileSize];
			}
			dataDicc.readFully(arrayDef);
			dataDicc.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inDicc != null)
					inDicc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		long fin = System.currentTimeMillis();
		Long milisegundos = fin - inicial;
		System.out.printf("mCargarDataDicc Ha tardado: " + milisegundos
				+ " milisegundos");
		double segundos = milisegundos;
		segundos = segundos / 1000;
		System.out.printf("Equivale a: %.3f segundos\n", segundos);
		return arrayDef;
	}

	/** Load byte offset index from assets. */
	public void loadIndex() {
		try {
			// Replaces any map built by scans. Since the field is then non-null, lookupWord and
			// lookupWordVariants trust it and never rebuild it. On failure the previous value
			// stays.
			byteOffsetIndex = (HashMap<Object, Integer>) StringUtils.deserialize(AppUtils.openAsset(context, "fidx.idx"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private WordEntry randomWord() {

		byte[] data = null;
		// The index size must fit an int here. The window starts at a uniformly random offset
		// below it.
		int total = Integer.valueOf(dataSizeText);
		WordEntry wd = null;
		try {
			int offset = 0;
			int fin = 0;
			long length = 0;
			Random rand = new Random();
			length = 512;
			// A 512-byte window bounds how many records one attempt parses.
			data = readDataBlock(rand.nextInt(total), length);

			// skip the first, possibly partial, entry and the next one
			fin = 0;
			// The first loop finds the NUL ending the partial record and skips its 8 bytes. The
			// second skips one more whole record.
			while (fin < data.length) {
				if (data[fin] == '\0') {
					break;
				}
				fin++;
			}
			offset = fin + 1;
			offset += 8;
			fin = offset;
			while (fin < data.length) {
				if (data[fin] == '\0') {
					break;
				}
				fin++;
			}

			offset = fin + 1;
			offset += 8;

			// Records are parsed until one is a whole entry of the index (its word with that word's
			// offset and length) with a definition length below the free heap. If none is, another
			// window is drawn.
			while (offset < data.length) {
				fin = offset;
				while (fin < data.length) {
					if (data[fin] == '\0') {
						break;
					}
					fin++;
				}

				wd = new WordEntry();
				wd.word = new String(data, offset, fin - offset, "UTF8");
				offset = fin + 1;
				wd.offset = ByteUtils.readUInt(data, offset);

				offset += 4;
				wd.length = ByteUtils.readUInt(data, offset);
				offset += 4;
				wd.timestamp = System.currentTimeMillis();
				wd.typedWord = wd.word;
				WordEntry entry = lookupWord(wd.word);
				if (entry != null && entry.offset == wd.offset && entry.length == wd.length
						&& wd.length < Runtime.getRuntime().freeMemory()) {
					return wd;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when the window held no accepted record or parsing threw. Each retry draws a new
		// window, recursing until an entry is accepted.
		return randomWord();
	}

	/** Look up the synonym line of a word in the synonym data file. */
	private WordEntry findSynonym(String sWord) {
		long inicioC = System.currentTimeMillis();
		if (sWord == null || sWord.length() == 0)
			return null;
		try {
			// A line matches when its start equals any candidate. The first such line, scanning
			// from the top of the file, wins.
			List<byte[]> lsWord = buildSynonymVariants(sWord);
			if (lsWord.isEmpty())
				return null;

			byte[] data = null;
			long dataLen = 0;
			long start = 0;
			long length = dataLen - start;

			// Length 0 makes readSnData read the whole synonym file on every call.
			data = readSnData(start, length);
			int i = 0;
			while (i < data.length) {
				int v = i;
				while (v < data.length && data[v] != 10) {
					v++;
				}
				boolean found = false;
				for (byte[] theWord : lsWord) {
					if (matchesAt(data, i, v - i, theWord)) {
						found = true;
						break;
					}
				}

				if (found) {
					WordEntry wd = new WordEntry();
					wd.timestamp = System.currentTimeMillis();
					// The definition spans from the line start through its newline byte (value
					// 10).
					wd.setDefinition(new String(data, i, (v+1) - i, "UTF8"));
					return wd;
				}
				i = v;
				i++;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			long finC = System.currentTimeMillis();
			Long milisegundosC = finC - inicioC;
			System.out.printf("Busqueda Sinonimo Ha tardado: " + milisegundosC
					+ " milisegundos");
			double segundos = milisegundosC;
			segundos = segundos / 1000;
			System.out.printf("Equivale a: %.3f segundos\n", segundos);
		}
		return null;
	}

	/** Find the offset and length of a word's entry in the main dictionary index. */
	private WordEntry lookupWord(String sWord) {
		long inicioC = System.currentTimeMillis();
		if (sWord == null || sWord.length() == 0) {
			return null;
		}
		try {
			long lDataSize = 0;
			boolean usedSource = false;
			int offsetToStart = 0;
			long offsetToFinish = 0;
			if(dataSizeText == null) {
				dataSizeText = invokeNativeFunction4();
			}
			// Searching for sWord + '\0' makes only a whole-word record match, because the
			// terminator must line up too.
			lDataSize = Long.valueOf(dataSizeText);
			byte[] theWord;
			String terminatedWord = sWord + '\0';
			theWord = terminatedWord.getBytes("UTF8");
			byte[] data = null;
			if (byteOffsetIndex == null) {
				byteOffsetIndex = new HashMap<Object, Integer>();
				usedSource = true;
			}

			// The read is narrowed to [offset of first byte, offset of first byte + 1). For
			// example, 'c' at 12000 and 'd' at 30000 means 18000 bytes are read from 12000. A
			// missing start reads from 0, and a missing or smaller end reads to lDataSize.
			Integer off = byteOffsetIndex.get(theWord[0]);
			if (off != null) {
				offsetToStart = off;
			}

			// For UTF-8 lead bytes the cast sign-extends: 0xC3 (-61) becomes char 0xFFC3, then
			// 0xFFC4, and the (byte) cast yields 0xC4.
			char c = (char) theWord[0];
			c++;

			Integer max = byteOffsetIndex.get((byte) c);
			if (max != null) {
				if (off != null && max > off) {
					offsetToFinish = max;
				} else {
					offsetToFinish = lDataSize;
				}
			} else {
				offsetToFinish = lDataSize;
			}
			long start = offsetToStart;
			long length = offsetToFinish - start;
			data = readDataBlock(start, length);
			
			int offset = 0;
			int fin = data.length;
			while (offset < fin) {
				int end = offset;
				while (end < fin && data[end] != '\0') {
					end++;
				}
				// The map is filled only when this call created it. Then start is 0 and the
				// offsets are absolute. An early return leaves it partial, which the fallbacks
				// above handle.
				if (usedSource && byteOffsetIndex.get(data[offset]) == null) {// check if exist key
					byteOffsetIndex.put(data[offset], offset);
				}
				
				boolean found = matchesPrefix(data, offset, theWord);

				if (found) {
					WordEntry entry = new WordEntry();
					// The two unsigned 4-byte fields after the NUL are the definition's offset and
					// length in the definitions file.
					entry.offset = ByteUtils.readUInt(data, end + 1);
					entry.length = ByteUtils.readUInt(data, end + 1 + 4);
					entry.timestamp = System.currentTimeMillis();
					entry.typedWord = terminatedWord;
					return entry;
				}
				// word, '\0' and the two 4-byte fields
				offset = end + 1 + 4 + 4;
			}

			long finC = System.currentTimeMillis();
			Long milisegundosC = finC - inicioC;
			System.out.printf("CARGARDIC Ha tardado: " + milisegundosC
					+ " milisegundos");
			double segundos = milisegundosC;
			segundos = segundos / 1000;
			System.out.printf("Equivale a: %.3f segundos\n", segundos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Find a word's entry in the main dictionary index by trying its spelling variants. */
	private WordEntry lookupWordVariants(String sWord) {
		if (sWord == null || sWord.length() == 0) {
			return null;
		}
		try {
			// Each record is tested against every variant, so the first record in index order that
			// matches any variant wins, not the first variant in list order.
			List<byte[]> lsWord = buildVariants(sWord);
			if (lsWord.isEmpty()) {
				return null;
			}
			if(dataSizeText == null) {
				dataSizeText = invokeNativeFunction4();
			}
			long lDataSize = Long.valueOf(dataSizeText);
			String terminatedWord = sWord + '\0';
			byte[] theWord = terminatedWord.getBytes("UTF8");
			boolean usedSource = false;
			if (byteOffsetIndex == null) {
				byteOffsetIndex = new HashMap<Object, Integer>();
				usedSource = true;
			}

			Integer off = byteOffsetIndex.get(theWord[0]);
			// A variant with another first byte (an accented first letter) lies outside that
			// byte's range, so the whole index is read.
			for (byte[] variant : lsWord) {
				// Any variant with a different first byte clears off, so the read runs from 0 to
				// lDataSize.
				if (variant[0] != theWord[0]) off = null;
			}
			int offsetToStart = off != null ? off : 0;

			char c = (char) theWord[0];
			c++;

			Integer max = byteOffsetIndex.get((byte) c);
			long offsetToFinish = max != null && off != null && max > off ? max : lDataSize;
			long start = offsetToStart;
			long length = offsetToFinish - start;
			byte[] data = readDataBlock(start, length);

			int offset = 0;
			int fin = data.length;
			while (offset < fin) {
				int end = offset;
				while (end < fin && data[end] != '\0') {
					end++;
				}
				if (usedSource && byteOffsetIndex.get(data[offset]) == null) {
					byteOffsetIndex.put(data[offset], offset);
				}

				boolean found = false;
				for (byte[] variant : lsWord) {
					if (matchesPrefix(data, offset, variant)) {
						found = true;
						break;
					}
				}

				if (found) {
					WordEntry entry = new WordEntry();
					entry.offset = ByteUtils.readUInt(data, end + 1);
					entry.length = ByteUtils.readUInt(data, end + 1 + 4);
					entry.timestamp = System.currentTimeMillis();
					// typedWord keeps the typed word plus NUL, not the variant that matched.
					entry.typedWord = terminatedWord;
					return entry;
				}
				offset = end + 1 + 4 + 4;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Cursor of the lemma words that start with 'a'. */
	private Cursor simpleWordsCursor() {
		if (cachedCursor != null) {
			return cachedCursor;
		}
		long inicioC = System.currentTimeMillis();
		byte[] data = null;
		long count = 0;
		MatrixCursor c = new MatrixCursor(columnNames);
		try {
			long start = 0;
			// Only the first 452998 bytes of the lemma list are read. Records are NUL-terminated
			// words with no trailing fields.
			long length = 452998;
			data = readNotfData(start, length);
			int offset = 0;
			while (true) {
				int end;
				try {
					if (offset >= data.length - 1) {
						break;
					}
					end = offset;
					while (end < data.length && data[end] != '\0') {
						end++;
					}
					// count advances on every record, so _id values are positions in the list and
					// have gaps between the 'a' rows.
					count++;
					if (data[offset] == 'a') {
						String sta = new String(data, offset, end - offset, "UTF8");
						Object[] insertValues = new Object[] { count, sta, 0, 0 };
						c.addRow(insertValues);
					}
				} catch (Exception e) {
					// An exception stops the scan but keeps the rows collected so far, and they
					// are still cached.
					e.printStackTrace();
					break;
				}
				offset = end + 1;
			}
			cachedCursor = c;
		} catch (Exception e) {
			e.printStackTrace();
			return c;
		}
		long fin = System.currentTimeMillis();
		Long milisegundos = fin - inicioC;
		System.out.printf("mCargarDicSimple Ha tardado: " + milisegundos
				+ " milisegundos");
		double segundos = milisegundos;
		segundos = segundos / 1000;
		System.out.printf("Equivale a: %.3f segundos\n", segundos);
		return c;
	}

	/** Entry point: lookup word in main dictionary, then append synonyms if enabled. */
	public void searchWord(String sWord, WordEntry wordEntry) {
		try {
			lastQuery = sWord;
			searchWord = sWord;
			if(null != lastQuery && lastQuery.length() > 0) {
				// The task gets the lower-cased word. A wordEntry with a positive length makes it
				// use that entry's offset and length and skip the index lookup. AsyncTask.execute
				// has to be called on the UI thread.
				new DefinitionTask(wordEntry).execute(new String[] { lastQuery.toLowerCase() });
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/** Background task: finds word definition by offset/length and optionally synonyms. */
	private class DefinitionTask extends AsyncTask<String, Integer, WordEntry> {
		/**
		 * Default 0, so a null result with no code set is logged as the not-found case.
		 * OutOfMemoryError leaves it unchanged.
		 */
		private byte errorCode;
		WordEntry word;
		DefinitionTask(WordEntry wd){
			this.word = wd;
		}
		@Override
		protected WordEntry doInBackground(String... params) {
			
			// A positive value lowers the worker thread's priority below the default.
			android.os.Process.setThreadPriority(9);
			CachedInputStream hin = null;
			WordEntry result = null;
			CrcInflaterStream crcStream = null;
			
			int wordLength = params[0].length();
			if(wordLength > 0) {
				lastQuery = params[0].trim();
				try {
					long[] value = new long[2];
					// An exact match is tried first, then the spelling variants. Null means
					// nothing was found, and the task ends with errorCode 0.
					if(word == null || word.length == 0) {
						WordEntry indexEntry = lookupWord(lastQuery);
						if(indexEntry != null){
							value[0] = indexEntry.offset;
							value[1] = indexEntry.length;
						}else{
							indexEntry = lookupWordVariants(lastQuery);
							if(indexEntry != null){
								value[0] = indexEntry.offset;
								value[1] = indexEntry.length;
							}else{
								value = null;
							}
						}
					}
					
					if(word != null && word.length > 0){
						value[0] = word.offset;
						value[1] = word.length;
					}
					if(value == null) {
						errorCode = 0;
						return null;
					}
					// The header must be read first, because it supplies the block size and the
					// table of block start positions. For example, offset 70000 with 32768-byte
					// blocks gives block 2 and 70000 - 65536 = 4464 bytes into it. The stream
					// seeks to that block, inflates length + 4464 bytes, and copies from 4464.
					hin = new CachedInputStream(AppUtils.openAsset(context, fileBaseName+".otfe"));
					byte[] outputBuffer = new byte[(int)value[1]];
					crcStream = new CrcInflaterStream(hin);
					GzipHeader header = crcStream.readEntry();
					int blockIndex = (int)value[0]/header.blockSize();
					int offsetInBlock = (int)value[0]%header.blockSize();
					hin.seek(header.blockTable()[blockIndex]);
					byte[] workingBuffer = new byte[(int)value[1]+offsetInBlock];
					crcStream.readFully(workingBuffer);
					System.arraycopy(workingBuffer, offsetInBlock, outputBuffer, 0, (int)value[1]);
					WordEntry entry = new WordEntry();
					entry.setDefinition(new String(outputBuffer, "UTF-8"));
					// When rot13Enabled is set, the text is passed through StringUtils.shiftChars
					// with -13 before use.
					if(AppSettings.rot13Enabled) {

						entry.setDefinition(StringUtils.shiftChars(entry.getDefinition(), -13));
					}
						
					entry.word = lastQuery;
					entry.offset = value[0];
					entry.length = value[1];
					entry.typedWord = lastQuery;
					entry.timestamp = System.currentTimeMillis();
					
					// The streams are closed and set to null here so the finally block does not
					// close them again.
					crcStream.close();
					crcStream = null;
					hin.close();
					hin = null;

					if(AppSettings.synonymsEnabled) {
						WordEntry synonyms = findSynonym(lastQuery);
						if (synonyms != null) {
							// The Ant. and Par. markers become localized bold labels. The synonym
							// line is then appended after the definition under a localized
							// heading.
							synonyms.setDefinition(synonyms.getDefinition().replaceAll(". Ant.", "."+"<b> "+context.getString(StringIds.strAntonimo)+" </b>"));
							synonyms.setDefinition(synonyms.getDefinition().replaceAll(". Par.", "."+"<b> "+context.getString(StringIds.strParanonimo)+" </b>"));
							entry.setDefinition(entry.getDefinition() + "</br><p></p></br></br><b>" + context.getString(StringIds.strSinonimo) + "</b> "
									+ synonyms.getDefinition() + " ");

						}
					}
					result = entry;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					errorCode = 1;
				}catch (IOException e) {
					e.printStackTrace();
					errorCode = 2;
				}catch (OutOfMemoryError e) {
					e.printStackTrace();
				}catch (Throwable e) {
					e.printStackTrace();
					errorCode = 3;
				} finally {
					try {
						if (crcStream != null)
							crcStream.close();
						if (hin != null)
							hin.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(WordEntry result) {
			// Runs on the UI thread. A null result clears currentDefinition and calls
			// definitionListener, returning quietly if none is set. Code 3 is not logged.
			Callback cb = null;
				try {
					Log.i("", "wordDefinition111->"+result);
					String hint = null;
					if (result == null) {
						
							switch (errorCode) {
							case 0:
								hint = "0"; //word not found
								Log.i("", hint);
								break;
							case 1:
								hint = "1";
								Log.i("", hint);
								break;
							case 2:
								hint = "2";
								Log.i("", hint);
								break;
							}
						currentDefinition = null;
						cb = definitionListener;
						if(cb == null)return;
						cb.onResult(lastQuery);
					} else {
						WordEntry tmp = new WordEntry();
						
						Log.i("", "wordDefinition->"+result.getDefinition());
						Log.i("", "wordDefinition->"+result.getDefinition());
							tmp.setDefinition(result.getDefinition());
							tmp.word = lastQuery;
							tmp.offset = result.offset;
							tmp.length = result.length;
							tmp.typedWord = lastQuery;
							
						
						
						tmp.timestamp = System.currentTimeMillis();

						// wordListener must be set before a successful search. If it is null, the
						// call below throws inside the try and the exception is only logged.
						currentDefinition = tmp;
						cb = wordListener;
						cb.onResult(lastQuery);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
		}
	}

	/** Format a definition: extract the title, mark bullets and build the header and short versions. */
	public WordEntry formatDefinition(WordEntry wd) {

		if (wd == null || wd.getDefinition() == null) {
			return null;
		}
		String texto = wd.getDefinition().replaceAll("<h1>", "");
		texto = texto.replaceAll("</h1>", "");
		String headed;
		String full;
		String shortened;

		// Text containing AppUtils.scheme is returned unchanged.
		if (texto.contains(AppUtils.scheme)) {
			return wd;
		}

		// The +7 and +8 are the lengths of "<title>" and "</title>". For example,
		// "<title>casa</title>rest" gives the title "casa" and leaves "rest".
		int ini = texto.indexOf("<title>")+7;
		int fin = texto.indexOf("</title>");
		int inic = texto.indexOf("<title>");
		int finic = texto.indexOf("</title>")+8;
		String title = "";
		if (inic >= 0 && fin >= 0) {
			title = texto.substring(ini, fin);
			String target = texto.substring(inic, finic);
			texto = texto.replace(target, "");
		}

		// With no bullet character present, each <li> gets a newline, a bullet and two tabs.
		// Existing bullets without the tabs get the newline and tabs added.
		if(!texto.contains("<li>\n•\t\t") && !texto.contains("•")) {
			texto = texto.replace("<li>", "<li>\n•\t\t");
		}else if(!texto.contains("•\t\t")) {
			texto = texto.replace("•", "\n•\t\t");
		}


		headed = texto;
		// The title becomes the entry's word only if it holds no angle brackets.
		if (inic >= 0 && fin >= 0 && !title.contains("<") && !title.contains(">")) {
			wd.word = StringUtils.normalizeText(title);
		}
		// With showHeader on, headed gets an h1 heading with wd.word when the text has none.
		if(showHeader){

			if(!texto.contains("<h1>")){
				headed = "<h1>" + wd.word + "</h1>" + texto;
			}
		}else{
			if(texto.contains("<h1>")){
				String nueva = texto.substring(texto.indexOf("<h1>"), texto.indexOf("</h1>")+5);
				Log.i("eliminar", nueva);
				headed = texto.replaceAll(nueva, "");
			}
		}

		if (!texto.contains("<h1>")) {
			full = "<h1>" + wd.word + "</h1>" + texto;
			shortened = full;
		} else {
			full = texto;
			shortened = texto;
		}

		// full is rebuilt from headed, so the header choice above decides the full version. shortened
		// starts from texto, with an h1 header added when missing, whatever showHeader says.
		full = StringUtils.escapeHtmlAccents(headed);
		full = full.replaceAll("\\n", "\n");

		// The share text is cut to its first sense, and the image tag is appended. Results under
		// 180 characters get an extra line break.
		shortened = trimExamples(shortened);
		shortened = shortened
				+ "</br><div><img src=" + "\"" +
				"diccionariob" + "\"" + " /></div>";
		if (shortened.length() < 180) {
			shortened = shortened + "</br>";
		}

		wd.setDefinition(full);
		wd.setShare(shortened);

		return wd;
	}


	/** Set callback invoked when a definition is loaded and ready. */
	public void setWordListener(Callback listener) {
		// Called by DefinitionTask.onPostExecute after a definition loads. It is not null-checked
		// there.
		this.wordListener = listener;
	}


	/** Load and display a random dictionary word. */
	public void loadRandomWord() {
		// randomWord reads assets on the calling thread. The returned entry carries its offset and
		// length, so the task skips the index lookup.
		WordEntry result = randomWordDefinition();
		if (result != null) {
			Log.i("", "mObtenerPalabraRandom->" + result.word);
			searchWord(result.word, result);
			randomWordShown = true;
		} else {
			Log.i("", "mObtenerPalabraRandom->nulo");
		}
	}
}
