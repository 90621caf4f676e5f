package support;

import java.util.Collections;
import java.util.List;

/** A one-element immutable list. */
public final class ListFactory {
    private ListFactory() {
    }

    public static List<Object> singleton(Object value) {
        return Collections.singletonList(value);
    }
}
