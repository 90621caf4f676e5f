// Stand-in for a collections library's immutable-set factory: a fixed set of the given values,
// in their order.
package sets;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetFactory {
    @SafeVarargs
    public static <E> Set<E> of(E... values) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(values)));
    }
}
