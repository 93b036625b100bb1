package com.drabenia.relaypix.data;

/**
 * A promotion entry of the GETINFO answer. Nothing reads its contents.
 */
public class PromotionInfo {
}
