// Stand-in for the media player engine's extractors factory (obfuscated interface).
package y0;

public interface r_2 {
    o_2[] a();
}
