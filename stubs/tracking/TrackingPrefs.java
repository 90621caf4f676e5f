// Stand-in for the analytics library's stored preferences: trigger-URI timestamps by source and
// the saved trigger state.
package tracking;

import android.os.Bundle;
import android.util.SparseArray;

public class TrackingPrefs {
    public final SparseArray<Long> timestamps = new SparseArray<>();
    public final State triggerUriState = new State();

    public SparseArray<Long> triggerUriTimestamps() {
        return timestamps;
    }

    public static final class State {
        public Bundle saved;

        public void save(Bundle bundle) {
            saved = bundle;
        }
    }
}
