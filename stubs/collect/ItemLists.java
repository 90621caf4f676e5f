// Stand-in for the collection library's immutable-list factory.
package collect;

import java.util.Collections;
import java.util.List;

public final class ItemLists {
    private ItemLists() {
    }

    public static <T> List<T> of(T item) {
        return Collections.singletonList(item);
    }
}
