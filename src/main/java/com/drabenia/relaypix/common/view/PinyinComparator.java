/*
 * Orders ChineseData items by their alphabet strings, using a Collator for the default locale at
 * the time the comparator is created. Because the Comparator is raw, compare has to cast its
 * arguments.
 */
package com.drabenia.relaypix.common.view;

import com.drabenia.relaypix.data.ChineseData;

import java.text.Collator;
import java.util.Comparator;

final class PinyinComparator implements Comparator {
	private final Collator collator = Collator.getInstance();

	@Override
	public int compare(Object o1, Object o2) {
		return compareByAlphabet((ChineseData) o1, (ChineseData) o2);
	}

	public int compareByAlphabet(com.drabenia.relaypix.data.ChineseData chineseData1, com.drabenia.relaypix.data.ChineseData chineseData2){
		String alphabet1 = chineseData1.alphabet;
		String alphabet2 = chineseData2.alphabet;
		return collator.compare(alphabet1, alphabet2);
	}
}
