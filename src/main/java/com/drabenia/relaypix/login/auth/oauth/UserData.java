/*
 * Parcelable holder of the user's email, name, auto-login flag, access token and refresh token, so
 * it can be passed in Intents or Bundles.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.os.Parcel;
import android.os.Parcelable;

public class UserData implements Parcelable {
	
	public static final Parcelable.Creator<UserData> CREATOR = new UserDataCreator();

	private String email = null;
	private String name = null;
	private boolean autoLogin = false;
	private String token = null;
	private String refreshToken = null;

	public UserData() {
	}

	/**
	 * Reads must follow the write order in writeToParcel: email, name, token, refreshToken.
	 * autoLogin is not parceled, so a rebuilt object has it false.
	 */
	UserData(Parcel parcel) {
		email = parcel.readString();
		name = parcel.readString();
		token = parcel.readString();
		refreshToken = parcel.readString();
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean getAutoLogin() {
		return autoLogin;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(email);
		dest.writeString(name);
		dest.writeString(token);
		dest.writeString(refreshToken);
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}
}
