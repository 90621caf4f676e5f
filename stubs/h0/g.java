// Stand-in for the media player engine's analytics collector (obfuscated class): the last event
// time recorded for each event flag (e), and the events it sends.
package h0;

import android.util.SparseArray;

public class g {
    public final SparseArray<a_2> e = new SparseArray<>();
    public final Queue d = new Queue();
    /** The surface listeners. */
    public final g0.D_2.Listeners f = new g0.D_2.Listeners();
    public final java.util.List<Integer> events = new java.util.ArrayList<>();

    public static final class Queue {
        public Object e;
    }

    public Object Y(q0.B_2 period) {
        return period;
    }

    public void b0(Object eventTime, int event, Object action) {
        // Only the event flag is kept; the engine's collector also hands the event to its
        // listeners, which this never does.
        events.add(event);
    }
}
