/*
 * Process-wide holder that sorts a caller-supplied list of characters by their pinyin readings.
 * reloadAlphabetData clears the lists and starts an AlphabetLoadTask. The task fills alphabetMap
 * and calls buildSortedData, which maps each character through the map and publishes a new sorted
 * list for getChineseDataList and getAlphabetList. setHanjaList must supply the characters before
 * buildSortedData runs, or the result is empty.
 */
package com.drabenia.relaypix.common.view;

import android.content.Context;

import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.data.ChineseData;
import com.drabenia.relaypix.data.ServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class ChineseAlphabetManager {
	HashMap<String, String> alphabetMap = new HashMap<String, String>();
	private ArrayList<String> hanjaList = new ArrayList<String>();
	private volatile ArrayList<ChineseData> chineseDataList = new ArrayList<ChineseData>();
	/**
	 * Limits retries while the map is still empty: the first empty call sets this flag and starts
	 * one more load, and the next empty call clears it and stops. A failing asset therefore gets
	 * two load attempts per chain.
	 */
	private volatile boolean alphabetLoadPending;
	Context context;

	private static ChineseAlphabetManager instance;

	public ChineseAlphabetManager(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked creation locked on ServiceInfo.class; the context passed by the first call is
	 * the one kept.
	 */
	public static ChineseAlphabetManager getInstance(Context context) {
		if (instance == null)
			synchronized (ServiceInfo.class) {
				if (instance == null)
					instance = new ChineseAlphabetManager(context);
			}
		return instance;
	}
	
	public void reloadAlphabetData(){
		// The list is cleared in place, so a list handed in through setHanjaList is also emptied
		// for its caller.
		if(hanjaList == null)
			hanjaList = new ArrayList<String>();
		else
			hanjaList.clear();
		
		if(chineseDataList == null)
			chineseDataList = new ArrayList<ChineseData>();
		else
			chineseDataList.clear();

		new AlphabetLoadTask(this).execute();
	}
	
	public boolean isChineseLocale(){
		Locale locale = context.getResources().getConfiguration().locale;
		String language = null;
		if(CommonUtils.isNotEmpty(locale) && CommonUtils.isNotEmpty(locale.getLanguage()))
			language = locale.getLanguage().toLowerCase();

		if("zh".equals(language))
			return true;
		
		return false;
	}

	public ArrayList<ChineseData> getChineseDataList() {
		return chineseDataList;
	}

	public void buildSortedData() {
		if (alphabetMap == null || alphabetMap.size() <= 0) {
			if (alphabetLoadPending) {
				alphabetLoadPending = false;
				return;
			}
			alphabetLoadPending = true;
			new AlphabetLoadTask(this).execute();
			return;
		}
		alphabetLoadPending = false;

		if (hanjaList == null)
			return;
		
		ArrayList<ChineseData> sortedList = new ArrayList<ChineseData>();

		for (int i = 0; i < hanjaList.size(); i++) {
			String hanja = hanjaList.get(i);
			ChineseData sortData = new ChineseData();
			// The key comes from the first code point: 0x4E00 gives "U+4E00", padded to at least
			// four uppercase hex digits.
			sortData.unicode = String.format("U+%04X", hanja.codePointAt(0));
			sortData.hanja = hanja;
			sortData.alphabet = alphabetMap.get(sortData.unicode).toUpperCase();
			sortedList.add(i, sortData);
		}

		Collections.sort(sortedList, pinyinComparator);
		// Runs on the load task's worker thread. The list is replaced whole, never edited in
		// place, so readers of the volatile field see either the old list or the complete new one.
		chineseDataList = sortedList;
	}

	public void setHanjaList(ArrayList<String> hanjaList) {
		this.hanjaList = hanjaList;
	}

	public ArrayList<String> getAlphabetList() {
		ArrayList<String> alphabetList = new ArrayList<String>();

		ArrayList<ChineseData> dataList = chineseDataList;
		if (dataList == null || dataList.size() <= 0)
			return alphabetList;

		for (ChineseData chineseData : dataList)
			alphabetList.add(chineseData.alphabet);

		return alphabetList;
	}

	private static final Comparator<ChineseData> pinyinComparator = new PinyinComparator();
}
