// Stand-in for the media player engine's track info value (obfuscated class).
package Z;

public final class I0_2 {
}
