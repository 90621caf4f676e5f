// Stand-in for the analytics library's logger: leveled channels that keep what they are told.
package tracking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackingLogger {
    public final Channel warning = new Channel();
    public final Channel error = new Channel();
    public final Channel verbose = new Channel();
    public boolean initialized = true;

    public static Object safeArg(Object value) {
        return value;
    }

    public static final class Channel {
        public final List<List<Object>> entries = new ArrayList<>();

        public void log(Object... args) {
            entries.add(Arrays.asList(args));
        }
    }
}
