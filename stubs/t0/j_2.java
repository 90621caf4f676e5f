// Stand-in for the media player engine's track selector parameters (obfuscated class).
package t0;

public class j_2 {
    /** The builder's values: caps (a, b, c), flags (K, P, F, G), disabled types and overrides. */
    public final i_2 values;

    public j_2(i_2 builder) {
        this.values = new i_2(null);
        this.values.copyFrom(builder);
    }
}
