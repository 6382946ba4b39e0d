/*
 * Uses Long.compare on the raw timestamps, so no subtraction can overflow and equal times compare
 * as 0.
 */
package com.bravero.diccionario;

import java.util.Comparator;

import app.search.model.WordEntry;

/** Orders entries by time, oldest first. */
public class DateComparator implements Comparator<WordEntry> {
	@Override
	public int compare(WordEntry a, WordEntry b) {
		return Long.compare(a.timestamp, b.timestamp);
	}
}
