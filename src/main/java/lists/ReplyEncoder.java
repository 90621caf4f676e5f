package lists;

import java.util.Collections;
import java.util.List;

public final class ReplyEncoder {
    private ReplyEncoder() {
    }

    /** An immutable one-item list. */
    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
