// Stand-in for the media player engine's HTTP data source factory (obfuscated class): its default
// request properties (u).
package e0;

import java.util.HashMap;
import java.util.Map;

public class q_2 {
    public final RequestProperties u = new RequestProperties();

    /** The request headers (v) and their cached snapshot (w). */
    public static final class RequestProperties {
        public final Map<String, String> v = new HashMap<>();
        public Map<String, String> w;
    }
}
