// Stand-in for the media player engine's component listener (obfuscated class): its player (u).
package g0;

public final class y_2 {
    public D_2 u;
}
