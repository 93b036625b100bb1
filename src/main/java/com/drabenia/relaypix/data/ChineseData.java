/*
 * Three public String fields with no accessors and no Realm backing; each is null until assigned.
 */
package com.drabenia.relaypix.data;

public class ChineseData {
    public String alphabet;
    public String unicode;
    public String hanja;
}
