// Stand-in for the media player engine's timeline period (obfuscated class): its position in the
// window (e).
package Z;

public final class A0_2 {
    public long e;
}
