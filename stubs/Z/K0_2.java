// Stand-in for the media player engine's track groups (obfuscated class).
package Z;

public final class K0_2 {
    public static final K0_2 b = new K0_2();
}
