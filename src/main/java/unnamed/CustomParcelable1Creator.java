/*
 * Parcelable.Creator that rebuilds a CustomParcelable1 from a parcel holding a single map. The
 * untyped interface methods delegate to the typed ones below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevik.yimi.doctor.util.CustomParcelable1;

import java.util.HashMap;

public final class CustomParcelable1Creator implements Parcelable.Creator {
    public Object[] newArray(final int n) {
        return this.createArray(n);
    }

    public Object createFromParcel(final Parcel parcel) {
        return this.readFromParcel(parcel);
    }

    public CustomParcelable1 readFromParcel(final Parcel parcel) {
        // The parcel must start with a map value as written by Parcel.writeMap; that whole map
        // becomes the constructor argument.
        return new CustomParcelable1(parcel.readHashMap(HashMap.class.getClassLoader()));
    }

    public CustomParcelable1[] createArray(final int n) {
        return new CustomParcelable1[n];
    }
}
