/*
 * Rebuilds CustomParcelable objects from a Parcel by reading one HashMap and passing it to the
 * constructor. The untyped Creator methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevik.yimi.doctor.ui.inforelease.myannouncement.CustomParcelable;

import java.util.HashMap;

public final class CustomParcelableCreator implements Parcelable.Creator { 

    public CustomParcelable fromParcel(Parcel in) { 
      // Reads exactly one map from the parcel's current position, using the HashMap class loader.
      return (new CustomParcelable(in.readHashMap(HashMap.class.getClassLoader())));
    }
 
    @Override
   public Object createFromParcel(Parcel in) {
    return fromParcel(in);
   }

    public CustomParcelable[] createArray(int size) { 
      return (new CustomParcelable[size]); 
    }
 
    @Override
   public Object[] newArray(int size){
    return createArray(size);
   }
}
