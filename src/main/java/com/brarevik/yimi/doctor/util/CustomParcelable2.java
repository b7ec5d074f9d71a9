/*
 * Wraps a list of row maps so it can travel in a Bundle or Intent. writeToParcel writes the list
 * with Parcel.writeList, and the CREATOR instance rebuilds the object from the parcel.
 */
package com.brarevik.yimi.doctor.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import unnamed.CustomParcelable2Creator;

/**
 * 传递一个列表(List of Map)的Parcelable (written from its callers: RegisterActivity,
 * ChooseListActivity, ChooseListFragment, CustomParcelable2Creator).
 */
public class CustomParcelable2 implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CustomParcelable2Creator();

    /**
     * Held by reference: getItems returns this same list, so changes made through it show in the
     * parcelable.
     */
    private final List<Map<String, Object>> items;

    public CustomParcelable2(List<Map<String, Object>> items) {
        this.items = items;
    }

    public List<Map<String, Object>> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every element must be a type Parcel.writeValue accepts, otherwise writing throws.
        dest.writeList(items);
    }
}
