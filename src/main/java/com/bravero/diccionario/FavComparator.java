/*
 * Folders compare before everything else and all other pairs tie, so a stable sort keeps each
 * group's prior order; an entry whose type is null counts as a non-folder.
 */
package com.bravero.diccionario;

import java.util.Comparator;

import app.search.model.EntryType;
import app.search.model.WordEntry;

/** Puts folders before the other entries. */
public class FavComparator implements Comparator<WordEntry> {
	@Override
	public int compare(WordEntry a, WordEntry b) {
		return Boolean.compare(!isFolder(a), !isFolder(b));
	}

	private static boolean isFolder(WordEntry entry) {
		return EntryType.CARPETA.toString().equals(entry.type);
	}
}
