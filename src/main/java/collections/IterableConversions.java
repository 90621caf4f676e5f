package collections;

import java.util.ArrayList;
import java.util.List;

public final class IterableConversions {
    private IterableConversions() {
    }

    /** A new list holding the iterable's items in its order. */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T item : iterable) {
            list.add(item);
        }
        return list;
    }
}
