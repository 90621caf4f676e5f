// Stand-in for an immutable list builder of the collections library (obfuscated class): c adds,
// g builds.
package m2;

import java.util.ArrayList;
import java.util.List;

public class K_2 {
    private final List<Object> items = new ArrayList<>();

    public K_2 c(Object item) {
        items.add(item);
        return this;
    }

    public A0_2 g() {
        return new A0_2(items);
    }
}
