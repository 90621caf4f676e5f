// Stand-in for the Kotlin runtime's map helpers (obfuscated class).
package c3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class t_2 {
    /** A map of one pair. */
    public static Map H(b3.d_2 pair) {
        Map map = new LinkedHashMap();
        map.put(pair.a, pair.b);
        return map;
    }
}
