/*
 * Notice record of nine strings that implements Parcelable, so it can be passed between Android
 * components. writeToParcel and readFromParcel move the fields in one fixed order, and CREATOR
 * rebuilds an instance through the Parcel constructor.
 */
package com.drabenia.relaypix.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeData implements Parcelable {

    public String noticeSeq = ""; // 공지사항번호
    public String priority = ""; // 공지사항우선순위
    public String noticeType = ""; // 공지사항타입
    public String title = ""; // 공지사항명
    public String imageURL = ""; // 이미지URL
    public String displayType = ""; // 출력타입
    public String createdDate = ""; // 등록일시
    public String updatedDate = ""; // 수정일시
    public String content = "";

    /**
     * This is the only constructor, so instances come only from a Parcel. Field initializers run
     * first, and then readFromParcel overwrites every empty default, including with null if null
     * was written.
     */
    public NoticeData(Parcel src) {
        readFromParcel(src);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it unparcels.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public NoticeData createFromParcel(Parcel source) {
            return new NoticeData(source);
        }

        @Override
        public Object[] newArray(int size) {
            return null;
        }
    };

    /**
     * The order here must match readFromParcel one for one: swapping title and imageURL in only
     * one of the two methods would load each value into the other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noticeSeq);
        dest.writeString(priority);
        dest.writeString(noticeType);
        dest.writeString(title);
        dest.writeString(imageURL);
        dest.writeString(displayType);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
        dest.writeString(content);
    }

    public void readFromParcel(Parcel src) {
        noticeSeq = src.readString();
        priority = src.readString();
        noticeType = src.readString();
        title = src.readString();
        imageURL = src.readString();
        displayType = src.readString();
        createdDate = src.readString();
        updatedDate = src.readString();
        content = src.readString();
    }
}
