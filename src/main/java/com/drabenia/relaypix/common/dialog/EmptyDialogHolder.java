/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.drabenia.relaypix.common.dialog;

class EmptyDialogHolder {
}
