/*
 * Empty final class: it can be named but holds no constants.
 */
package com.drabenia.relaypix;

public final class StyleableIds {
}
