// Stand-in for the media session library's session: the process-wide map of active sessions by
// id under its lock, and the implementation it wraps.
package mediasession;

import java.util.HashMap;
import java.util.Map;

public class SessionEntry {
    public static final Object LOCK = new Object();
    public static final Map<String, SessionEntry> ACTIVE = new HashMap<>();

    public final i1.B_2 impl;

    public SessionEntry(i1.B_2 impl) {
        this.impl = impl;
        synchronized (LOCK) {
            // A duplicate id silently replaces the entry; the library's session throws there
            // instead.
            ACTIVE.put(impl.id, this);
        }
    }
}
