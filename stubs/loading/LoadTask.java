// Stand-in for the media player engine's load task ids.
package loading;

import java.util.concurrent.atomic.AtomicLong;

public final class LoadTask {
    public static final AtomicLong idCounter = new AtomicLong();
}
