// Stand-in for the media player engine's track selection override (obfuscated class): the track
// group (a) and the selected track indices (b).
package Z;

import java.util.Collections;
import java.util.List;

public class E0_2 {
    public final D0_2 a;
    public final List<Integer> b;

    public E0_2(D0_2 a, List<Integer> b) {
        this.a = a;
        this.b = b;
    }

    public E0_2(D0_2 a, int trackIndex) {
        this(a, Collections.singletonList(trackIndex));
    }
}
