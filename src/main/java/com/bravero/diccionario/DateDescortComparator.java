/*
 * Swapping the arguments to DateComparator reverses the order; equal timestamps still give 0.
 */
package com.bravero.diccionario;

import app.search.model.WordEntry;

/** Orders entries by time, newest first. */
public class DateDescortComparator extends DateComparator {
	@Override
	public int compare(WordEntry a, WordEntry b) {
		return super.compare(b, a);
	}
}
