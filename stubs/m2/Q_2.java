// Stand-in for an immutable map of the collections library (obfuscated class).
package m2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Q_2 {
    public final Map<Object, Object> map;

    public Q_2(Map<?, ?> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public A0_2 e_3() {
        return new A0_2(map.values());
    }
}
