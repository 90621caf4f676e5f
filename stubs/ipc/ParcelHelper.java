// Stand-in for a Play services parcel helper: the default write flags.
package ipc;

public final class ParcelHelper {
    public static final int DEFAULT = 0;
}
