// Stand-in for the media player engine's tracks value (obfuscated class).
package Z;

public final class O0_2 {
}
