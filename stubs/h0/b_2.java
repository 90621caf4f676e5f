// Stand-in for the media player engine's analytics listener (obfuscated interface).
package h0;

import com.google.android.gms.internal.measurement.X1_2;

public interface b_2 {
    default void e(a_2 eventTime, q0.x loadData) {
    }

    default void f(Z.Y_2 player, X1_2 events) {
    }

    /** The video input format changed. */
    default void d(a_2 eventTime, Z.p_2 format) {
    }

    /** The audio input format changed. */
    default void h(a_2 eventTime, Z.p_2 format) {
    }
}
