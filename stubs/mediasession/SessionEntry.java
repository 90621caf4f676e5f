// Stand-in for the media session library's session: the process-wide map of active sessions by
// id under its lock, and the implementation it wraps.
package mediasession;

import java.util.HashMap;
import java.util.Map;

public class SessionEntry {
    public static final Object LOCK = new Object();
    public static final Map<String, SessionEntry> ACTIVE = new HashMap<>();

    public final SessionImpl impl;

    public SessionEntry(SessionImpl impl) {
        this.impl = impl;
        synchronized (LOCK) {
            ACTIVE.put(impl.id, this);
        }
    }
}
