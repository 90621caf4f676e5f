// Stand-in for the runtime's collection helpers: a one-element list.
package X1;

import java.util.Collections;
import java.util.List;

public final class f_2 {
    private f_2() {
    }

    /** A list holding just the element. */
    public static <T> List<T> u(T element) {
        return Collections.singletonList(element);
    }
}
