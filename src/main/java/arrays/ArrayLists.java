package arrays;

import java.util.Arrays;
import java.util.List;

/** A fixed-size list view of an array. */
public final class ArrayLists {
    private ArrayLists() {
    }

    public static List<Object> asList(Object[] values) {
        return Arrays.asList(values);
    }
}
