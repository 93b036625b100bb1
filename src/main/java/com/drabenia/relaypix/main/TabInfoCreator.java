/*
 * Parcelable creator for RelaypixActivity.TabInfo: createFromParcel delegates to the
 * TabInfo(Parcel) constructor, and newArray returns an array of the requested size with every
 * element null.
 */
package com.drabenia.relaypix.main;

import android.os.Parcel;
import android.os.Parcelable;

final class TabInfoCreator implements Parcelable.Creator<RelaypixActivity.TabInfo>
{
    public RelaypixActivity.TabInfo createTabInfo(Parcel in)
    {
        return new RelaypixActivity.TabInfo(in);
    }

    public RelaypixActivity.TabInfo[] newTabInfoArray(int size)
    {
        return new RelaypixActivity.TabInfo[size];
    }

    @Override
    public RelaypixActivity.TabInfo createFromParcel(Parcel source)
    {
        return createTabInfo(source);
    }
    @Override
    public RelaypixActivity.TabInfo[] newArray(int size)
    {
        return newTabInfoArray(size);
    }
}
