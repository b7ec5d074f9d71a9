/*
 * Parcelable creator for NavigationView.SavedState. createFromParcel rebuilds a state from a
 * parcel and newArray allocates a typed array, both through the typed helper methods below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;

public final class SavedStateCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return createSavedState(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return newSavedStateArray(size);
   }

   public NavigationView.SavedState createSavedState(Parcel parcel) {
      return new NavigationView.SavedState(parcel);
   }

   public NavigationView.SavedState[] newSavedStateArray(int size) {
      // The slots of the new array start as null.
      return new NavigationView.SavedState[size];
   }
}
