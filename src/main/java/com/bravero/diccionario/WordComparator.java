/*
 * Compares only the word fields, through the Collator the caller supplies, so its locale and
 * strength decide how accents and case are weighed.
 */
package com.bravero.diccionario;

import java.text.Collator;
import java.util.Comparator;

import app.search.model.WordEntry;

/** Orders entries by word, A to Z, with the given collator. */
public class WordComparator implements Comparator<WordEntry> {
	private final Collator collator;

	public WordComparator(Collator collator) {
		this.collator = collator;
	}

	@Override
	public int compare(WordEntry a, WordEntry b) {
		return collator.compare(a.word, b.word);
	}
}
