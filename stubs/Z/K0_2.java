// Stand-in for the media player engine's track groups (obfuscated class): its groups (a); b is the
// empty one.
package Z;

import java.util.Collections;
import java.util.List;

public final class K0_2 {
    public static final K0_2 b = new K0_2(Collections.emptyList());
    public final List<J0_2> a;

    public K0_2(List<J0_2> a) {
        this.a = a;
    }
}
