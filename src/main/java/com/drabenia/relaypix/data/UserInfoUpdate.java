/*
 * Holds a result code and message plus the user data, which starts as null.
 */
package com.drabenia.relaypix.data;

public class UserInfoUpdate
{
    public String code = "";
    public String message = "";
    public UserInfo data;
}
