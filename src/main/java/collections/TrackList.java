package collections;

import java.util.Collections;
import java.util.List;

public final class TrackList {
    /** The shared empty list. */
    public static final List<Object> EMPTY = Collections.emptyList();

    private TrackList() {
    }
}
