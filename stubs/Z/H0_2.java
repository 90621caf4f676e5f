// Stand-in for the media player engine's track selection parameters builder (obfuscated class):
// c clears the overrides, a adds one (replacing the one for its group), b builds.
package Z;

import java.util.LinkedHashMap;
import java.util.Map;

public class H0_2 {
    private final Map<Object, Object> overrides = new LinkedHashMap<>();

    public H0_2(I0_2 parameters) {
        overrides.putAll(parameters.H.map);
    }

    public H0_2 c() {
        overrides.clear();
        return this;
    }

    public H0_2 a(E0_2 override) {
        overrides.put(override.a, override);
        return this;
    }

    public I0_2 b() {
        return new I0_2(new m2.Q_2(overrides));
    }
}
