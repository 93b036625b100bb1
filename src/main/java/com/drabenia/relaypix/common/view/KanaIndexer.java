/*
 * Maps the first character of a name, when it is katakana from ア to ワ, to the hiragana that heads
 * its row; any other character, and a null or empty name, gives the char 0.
 */
package com.drabenia.relaypix.common.view;

import com.drabenia.relaypix.common.CommonUtils;

public class KanaIndexer {
	//	あ
	//	か
	//	さ
	//	た
	//	な
	//	は
	//	ま
	//	や
	//	ら
	//	わ

	public char getKanaRow(String name) {
		char row = 0;
		if (CommonUtils.isNotEmpty(name) && name.length() > 0) {
			char c = name.charAt(0);
			if (c >= 'ア' && c <= 'ワ') {

				// Each test uses the first katakana of the next row as an upper bound, so キ is not
				// below カ but is below サ, and it gives か.
				if (c < 'カ')
					row = 'あ';
				else if (c < 'サ')
					row = 'か';
				else if (c < 'タ')
					row = 'さ';
				else if (c < 'ナ')
					row = 'た';
				else if (c < 'ハ')
					row = 'な';
				else if (c < 'マ')
					row = 'は';
				else if (c < 'ャ')
					row = 'ま';
				else if (c < 'ラ')
					row = 'や';
				else if (c < 'ヮ')
					row = 'ら';
				else if (c <= 'ワ')
					row = 'わ';
			}
		}

		return row;
	}
}
