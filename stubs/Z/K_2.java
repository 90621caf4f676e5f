// Stand-in for the media player engine's media metadata (obfuscated class).
package Z;

public final class K_2 {
    public static final K_2 K = new K_2();
}
