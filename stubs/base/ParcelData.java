// Stand-in for a Play services parcelable request.
package base;

import android.os.Parcel;

public abstract class ParcelData {
    public abstract void writeToParcel(Parcel parcel, int flags);
}
