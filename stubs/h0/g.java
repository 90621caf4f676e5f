// Stand-in for the media player engine's analytics collector (obfuscated class): the last event
// time recorded for each event flag (e).
package h0;

import android.util.SparseArray;

public class g {
    public final SparseArray<a_2> e = new SparseArray<>();
}
