/*
 * Empty package-private class with no members.
 */
package com.drabenia.relaypix.login.auth.oauth;

class PlaceholderHolder {}
