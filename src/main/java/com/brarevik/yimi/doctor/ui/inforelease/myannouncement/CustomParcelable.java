package com.brarevik.yimi.doctor.ui.inforelease.myannouncement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import unnamed.CustomParcelableCreator;

/**
 * Each instance holds its own dataMap, and the map-taking constructor sets it for that instance
 * only.
 */
public class CustomParcelable implements Parcelable {
    private Map<String, Object> dataMap = new HashMap<String, Object>();

    public CustomParcelable() {
    }

    public CustomParcelable(Map<String, Object> map) {
        dataMap = map;
    }

    public static final Creator<CustomParcelable> CREATOR = new CustomParcelableCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the map goes into the parcel, so CREATOR must read back that single map.
        dest.writeMap(dataMap);
    }
}
