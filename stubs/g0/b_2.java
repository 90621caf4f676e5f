// Stand-in for the media player engine's vendor parameters value (obfuscated class).
package g0;

public final class b_2 {
}
