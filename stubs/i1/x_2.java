// Stand-in for the media session library's track group mapping (obfuscated class): the session's
// track group for each track group id (B).
package i1;

import java.util.HashMap;
import java.util.Map;

public class x_2 {
    public final Map<String, Z.D0_2> B = new HashMap<>();
}
