// Stand-in for the media player engine's analytics listener (obfuscated interface).
package h0;

import com.google.android.gms.internal.measurement.X1_2;

public interface b_2 {
    void e(a_2 eventTime, q0.x loadData);

    void f(Z.Y_2 player, X1_2 events);
}
