// Stand-in for the media player engine's track selector parameters builder (obfuscated class): max
// video width (a), height (b) and bitrate (c), four flags, the disabled track types and the
// overrides.
package t0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class i_2 {
    public int a = Integer.MAX_VALUE;
    public int b = Integer.MAX_VALUE;
    public int c = Integer.MAX_VALUE;
    public boolean K;
    public boolean P;
    public boolean F = true;
    public boolean G = true;
    public final Set<Integer> disabledTypes = new HashSet<>();
    public final List<Object> overrides = new ArrayList<>();

    public i_2(j_2 parameters) {
        if (parameters != null) {
            copyFrom(parameters.values);
        }
    }

    void copyFrom(i_2 other) {
        a = other.a;
        b = other.b;
        c = other.c;
        K = other.K;
        P = other.P;
        F = other.F;
        G = other.G;
        disabledTypes.addAll(other.disabledTypes);
        overrides.addAll(other.overrides);
    }

    /** Clears the overrides of a track type. */
    public void h(int trackType) {
        overrides.removeIf(o -> o instanceof Z.E0_2 && ((Z.E0_2) o).a.c == trackType);
    }

    /** Disables or enables a track type. */
    public void m(int trackType, boolean disabled) {
        if (disabled) {
            disabledTypes.add(trackType);
        } else {
            disabledTypes.remove(trackType);
        }
    }

    /** Adds an override. */
    public void k(Z.E0_2 override) {
        overrides.add(override);
    }

    /** Adds a renderer's selection override. */
    public void l(int rendererIndex, q0.n0_2 groups, k_2 override) {
        // Ignores rendererIndex and groups and keeps only the override; the engine's builder
        // stores overrides per renderer and track group array.
        overrides.add(override);
    }

    /** Clears the video size caps. */
    public void j() {
        a = Integer.MAX_VALUE;
        b = Integer.MAX_VALUE;
    }
}
