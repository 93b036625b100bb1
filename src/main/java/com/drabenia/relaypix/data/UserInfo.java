/*
 * Plain holder for a user's profile fields. Every field starts as an empty string, so unset values
 * read as "" rather than null.
 */
package com.drabenia.relaypix.data;

/** UserInfo API 의 Response */
public class UserInfo
{
    public String userId                = "";
    public String nickname              = "";
    public String profileURL            = "";
    public String profileThumbnailURL   = "";
    public String countryCode           = "";
    public String locale                = "";
    public String localeString          = "";
    public String email                 = "";
}
