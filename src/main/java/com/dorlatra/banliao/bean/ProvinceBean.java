/*
 * Region entry holding an id, a name and a list of CityBean children, made Parcelable so Android
 * can flatten and rebuild it; CREATOR is the entry point Android uses to rebuild instances.
 */
package com.dorlatra.banliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProvinceBean implements Parcelable {
    private long regionId;
    private String regionName;
    private List<CityBean> regionVoList;

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<CityBean> getRegionVoList() {
        return regionVoList;
    }

    public void setRegionVoList(List<CityBean> regionVoList) {
        this.regionVoList = regionVoList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order long, string, list must match the reads in the Parcel constructor, or every
        // later value is misread.
        dest.writeLong(this.regionId);
        dest.writeString(this.regionName);
        // A null list goes out as length -1 and comes back null.
        dest.writeTypedList(this.regionVoList);
    }

    public ProvinceBean() {
    }

    protected ProvinceBean(Parcel in) {
        this.regionId = in.readLong();
        this.regionName = in.readString();
        // Uses CityBean.CREATOR, so CityBean must be Parcelable too.
        this.regionVoList = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Parcelable.Creator<ProvinceBean> CREATOR = new Parcelable.Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
