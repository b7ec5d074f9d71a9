/*
 * Parcelable.Creator that rebuilds a CustomParcelable2 from a parcel holding a single list. The
 * untyped interface methods delegate to the typed ones below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevik.yimi.doctor.util.CustomParcelable2;

import java.util.ArrayList;

public final class CustomParcelable2Creator implements Parcelable.Creator {
    public Object[] newArray(final int n) {
        return this.createArray(n);
    }

    public Object createFromParcel(final Parcel parcel) {
        return this.readFromParcel(parcel);
    }

    public CustomParcelable2 readFromParcel(final Parcel parcel) {
        // The parcel must start with a list value as written by Parcel.writeList; that whole list
        // becomes the constructor argument.
        return new CustomParcelable2(parcel.readArrayList(ArrayList.class.getClassLoader()));
    }

    public CustomParcelable2[] createArray(final int n) {
        return new CustomParcelable2[n];
    }
}
