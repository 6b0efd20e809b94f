/*
 * Region id and name, written to and read from a Parcel so the city can cross Intent and Bundle
 * boundaries.
 */
package com.dorlatra.banliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of a ProvinceBean's region list, parcelled with it.
 */
public class CityBean implements Parcelable {
    private long regionId;
    private String regionName;

    public CityBean() {
    }

    protected CityBean(Parcel in) {
        // Reads must follow the order writeToParcel uses, long then string; swapping either side
        // misreads the parcel.
        this.regionId = in.readLong();
        this.regionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.regionId);
        dest.writeString(this.regionName);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
