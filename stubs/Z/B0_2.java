// Stand-in for the media player engine's timeline period (obfuscated class): its position in the window (e).
package Z;

public final class B0_2 {
    public long e;
}
