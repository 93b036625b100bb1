/*
 * Declares no members; only the implicit public no-argument constructor exists.
 */
package com.drabenia.relaypix;

public final class IntegerIds {
}
