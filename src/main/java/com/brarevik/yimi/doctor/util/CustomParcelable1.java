/*
 * Wraps one row map so it can travel in a Bundle or Intent. writeToParcel writes the map with
 * Parcel.writeMap, and the CREATOR instance rebuilds the object on the other side.
 */
package com.brarevik.yimi.doctor.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import unnamed.CustomParcelable1Creator;

/**
 * 传递一行数据(Map)的Parcelable (written from its callers: ThanksLetterFragment,
 * ThanksLetterDetailFragment, CustomParcelable1Creator).
 */
public class CustomParcelable1 implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CustomParcelable1Creator();

    /**
     * Held by reference: getValues returns this same map, so changes made through it show in the
     * parcelable.
     */
    private final Map<String, Object> values;

    public CustomParcelable1(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value must be a type Parcel.writeValue accepts, otherwise writing throws.
        dest.writeMap(values);
    }
}
