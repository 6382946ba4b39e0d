/*
 * Swaps the arguments to WordComparator, giving Z to A while keeping the same collator's rules for
 * accents and case.
 */
package com.bravero.diccionario;

import java.text.Collator;

import app.search.model.WordEntry;

/** Orders entries by word, Z to A. */
public class WordDescortComparator extends WordComparator {

	public WordDescortComparator(Collator collator) {
		super(collator);
	}

	@Override
	public int compare(WordEntry a, WordEntry b) {
		return super.compare(b, a);
	}
}
