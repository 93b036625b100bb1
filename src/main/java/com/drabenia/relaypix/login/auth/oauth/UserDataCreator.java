package com.drabenia.relaypix.login.auth.oauth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 사용자 정보 액티비티 간 정보 전달용 Parcelable 객체의 generator 클래스
 *
 */
final class UserDataCreator implements Parcelable.Creator {

	/**
	 * 대상 객체를 생성하여 데이터를 설정해주는 메서드
	 * @param source 생성된 객체의 전달 대상
	 * @return 생성된 객체
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		return this.readUserData(source);
	}

	/**
	 * 사용자 정보 객체 배열을 생성하는 메서드
	 * @param size 생성할 배열 수
	 * @return 생성된 객체 배열
	 */
	@Override
	public Object[] newArray(int size) {
		return this.newUserDataArray(size);
	}

	/**
	 * 대상 객체를 생성하여 데이터를 설정해주는 메서드
	 * @param source 생성된 객체의 전달 대상
	 * @return 생성된 객체
	 */
	public UserData readUserData(Parcel source) {
		// Reading depends on the UserData(Parcel) constructor, which must read fields in the same
		// order writeToParcel writes them.
		return new UserData(source);
	}

	/**
	 * 사용자 정보 객체 배열을 생성하는 메서드
	 * @param size 생성할 배열 수
	 * @return 생성된 객체 배열
	 */
	public UserData[] newUserDataArray(int size) {
		return new UserData[size];
	}

}
