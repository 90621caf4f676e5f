// Stand-in for the Kotlin runtime's empty map (obfuscated class); u is the instance.
package c3;

import java.util.Collections;

public final class r_2 {
    public static final java.util.Map u = Collections.emptyMap();
}
