/*
 * Holds a result code and message, both defaulting to empty strings.
 */
package com.drabenia.relaypix.data;

public class UserInfoAdd
{
    public String code = "";
    public String message = "";
}
