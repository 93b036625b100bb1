/*
 * Splits precomposed Hangul syllables into their separate letters, maps those letters to Latin
 * keyboard keys, and tests whether the initial letters of one string appear inside those of
 * another. decomposeHangul does the Unicode index arithmetic, romanizeJamo works on decomposed
 * text one char at a time, and matchChoseong calls decomposeHangul on each character to build
 * initials-only strings before running a substring search. The three static tables hold 19
 * initial, 21 medial and 28 final letters, where final index 0 stands for no final letter. The
 * class keeps no instance state.
 */
package com.drabenia.relaypix.common;

public class HangulUtils {
    // 한글 초성
    final static char[] JAMO_INITIAL = {
        0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 
        0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 
        0x314c, 0x314d, 0x314e
    };
    // 가운뎃소리 중성
    final static char[] JAMO_MEDIAL = {
        0x314f, 0x3150, 0x3151, 0x3152, 0x3153, 0x3154, 0x3155, 0x3156, 
        0x3157, 0x3158, 0x3159, 0x315a, 0x315b, 0x315c, 0x315d, 0x315e, 
        0x315f, 0x3160, 0x3161, 0x3162, 0x3163
    };
    // 끝소리 종성
    final static char[] JAMO_FINAL = {
        0x0000, 0x3131, 0x3132, 0x3133, 0x3134, 0x3135, 0x3136, 0x3137, 
        0x3139, 0x313a, 0x313b, 0x313c, 0x313d, 0x313e, 0x313f, 0x3140, 
        0x3141, 0x3142, 0x3144, 0x3145, 0x3146, 0x3147, 0x3148, 0x314a, 
        0x314b, 0x314c, 0x314d, 0x314e
    };

    /**
     * 한글을 초성, 중성, 종성으로 구분하여 낱자로 분리
     * @param   input   분리할 한글 문자열
     * @return  초성, 중성, 종성으로 분해된 낱자 문자열
     */
    public String decomposeHangul(String input) {
        // A null input throws NullPointerException at this call.
        int len = input.length();
        String output = "";
        for (int i = 0; i < len; ++i) {
            int ch = input.charAt(i); // i번째 글자를 분리
            // The block holds 19 × 21 × 28 = 11,172 syllables, indexed as (initial × 21 + medial)
            // × 28 + final. For example, 0xAC01 gives offset 1, so the initial index is 0, the
            // medial index is 0 and the final index is 1.
            if (ch >= 0xAC00 && ch <= 0xD7A3) { // 한글 영역, 11,172자
                ch -= 0xAC00;
                // For a non-negative offset, (ch - ch%28)/28 equals ch/28. Dividing that by 21
                // gives the initial index (0 to 18), and its remainder gives the medial index (0
                // to 20); the largest offset, 11171, gives 398, which splits into 18 and 20.
                int uniInitial = (ch - (ch%28))/28/21;
                int uniMedial = (ch - (ch%28))/28%21;
                int uniFinal = (ch%28);
                output += JAMO_INITIAL[uniInitial];
                output += JAMO_MEDIAL[uniMedial];
                // Final index 0 means the syllable has no final letter, so nothing is appended and
                // JAMO_FINAL[0] never reaches the output.
                if (uniFinal != 0) {
                    output += JAMO_FINAL[uniFinal];
                }
            } else {
                // Characters that are not precomposed syllables, including letters that are
                // already separate, are copied unchanged.
                output += (char) ch; // 분리할 문자가 한글이 아니면 자기 자신 출력
            }
        }
        return output;
    }

    /**
     * 한글 영문 자판 변환기
     * @param   hangul  낱자 분리된 한글 문자열
     * @return  영문 자판으로 변환된 낱자 한글
     */
    public String romanizeJamo(String hangul) {
        int len = hangul.length();
        String roman = "";
        for (int i = 0; i < len; ++i) {
            int ch = hangul.charAt(i);
            // Each of the 51 code points from 0x3131 to 0x3163 has its own branch, so every one of
            // them appends something. Some map to two letters, for example 0x3133 to "rt", and
            // some to a capital, for example 0x3132 to "R", so the case of the result matters.
            if (ch >= 0x3131 && ch <= 0x3163) {
                if (ch == 0x3131) roman += "r";
                else if (ch == 0x3132) roman += "R";
                else if (ch == 0x3133) roman += "rt";
                else if (ch == 0x3134) roman += "s";
                else if (ch == 0x3135) roman += "sw";
                else if (ch == 0x3136) roman += "sg";
                else if (ch == 0x3137) roman += "e";
                else if (ch == 0x3138) roman += "E";
                else if (ch == 0x3139) roman += "f";
                else if (ch == 0x313a) roman += "fr";
                else if (ch == 0x313b) roman += "fa";
                else if (ch == 0x313c) roman += "fq";
                else if (ch == 0x313d) roman += "ft";
                else if (ch == 0x313e) roman += "fx";
                else if (ch == 0x313f) roman += "fv";
                else if (ch == 0x3140) roman += "fg";
                else if (ch == 0x3141) roman += "a";
                else if (ch == 0x3142) roman += "q";
                else if (ch == 0x3143) roman += "Q";
                else if (ch == 0x3144) roman += "qt";
                else if (ch == 0x3145) roman += "t";
                else if (ch == 0x3146) roman += "T";
                else if (ch == 0x3147) roman += "d";
                else if (ch == 0x3148) roman += "w";
                else if (ch == 0x3149) roman += "W";
                else if (ch == 0x314a) roman += "c";
                else if (ch == 0x314b) roman += "z";
                else if (ch == 0x314c) roman += "x";
                else if (ch == 0x314d) roman += "v";
                else if (ch == 0x314e) roman += "g";
                else if (ch == 0x314f) roman += "k";
                else if (ch == 0x3150) roman += "o";
                else if (ch == 0x3151) roman += "i";
                else if (ch == 0x3152) roman += "O";
                else if (ch == 0x3153) roman += "j";
                else if (ch == 0x3154) roman += "p";
                else if (ch == 0x3155) roman += "u";
                else if (ch == 0x3156) roman += "P";
                else if (ch == 0x3157) roman += "h";
                else if (ch == 0x3158) roman += "hk";
                else if (ch == 0x3159) roman += "ho";
                else if (ch == 0x315a) roman += "hl";
                else if (ch == 0x315b) roman += "y";
                else if (ch == 0x315c) roman += "n";
                else if (ch == 0x315d) roman += "nj";
                else if (ch == 0x315e) roman += "np";
                else if (ch == 0x315f) roman += "nl";
                else if (ch == 0x3160) roman += "b";
                else if (ch == 0x3161) roman += "m";
                else if (ch == 0x3162) roman += "ml";
                else if (ch == 0x3163) roman += "l";
            } else {
                roman += (char) ch;
            }
        }
        return roman;
    }

    /**
     * 한글 문자열에 원하는 초성문자열이 포함되어 있는가 검사
     * @param   hangul      검색할 한글 문자열
     * @param   chosung     찾기를 원하는 초성 문자열
     * @return  문자열에 특정 초성문자열이 포함되어 있으면 true, 아니면 false 리턴
     */
    public boolean matchChoseong(String hangul, String chosung) {
        boolean isHasChosung = false;
        char[] set1 = null;
        String output1 = "";
        String output2 = "";
        if (hangul != null) {
            int len = hangul.length();
            set1 = new char[len];
            for (int i = 0; i < len; ++i) {
                // Each character is decomposed on its own and only the first char of the result is
                // kept: the initial letter for a syllable, or the character itself for anything
                // else, so spaces and Latin letters stay in place and still take part in the
                // match.
                output2 = decomposeHangul(String.valueOf(hangul.charAt(i)));
                output1 += output2.charAt(0);
                set1[i] = output2.charAt(0);
            }
        }
        // Returns false when hangul is null.
        if (set1 == null) {
            return false;
        }
        char[] set2 = null;
        String output3 = "";
        if (chosung != null) {
            int len = chosung.length();
            set2 = new char[len];
            for (int i = 0; i < len; ++i) {
                // A query made of full syllables is reduced to its initial letters as well, so it
                // matches any text whose syllables start with the same letters. A null chosung
                // leaves set2 null and the method returns false.
                output2 = decomposeHangul(String.valueOf(chosung.charAt(i)));
                output3 += output2.charAt(0);
                set2[i] = output2.charAt(0);
            }
        }
        // A match needs both strings non-empty and hangul at least as long as chosung. The result
        // is whether chosung's initials occur inside hangul's initials.
        if (set1 != null && set1.length != 0 && set2 != null
                && set2.length != 0 && set1.length >= set2.length) {
            if (output1.indexOf(output3) >= 0) {
                isHasChosung = true;
            }
        }
        return isHasChosung;
    }
}
