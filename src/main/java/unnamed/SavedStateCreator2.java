/*
 * Rebuilds CoordinatorLayout saved state from a Parcel and creates typed arrays of it, as
 * Parcelable.Creator requires for restoring the layout's state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;

public final class SavedStateCreator2 implements Parcelable.Creator<CoordinatorLayout.SavedState> {
    @Override
    public CoordinatorLayout.SavedState createFromParcel(Parcel parcel) {
        return new CoordinatorLayout.SavedState(parcel);
    }

    @Override
    public CoordinatorLayout.SavedState[] newArray(int size) {
        return new CoordinatorLayout.SavedState[size];
    }
}
