// Stand-in for the media player engine's error value (obfuscated class).
package Z;

public final class Q_2 {
}
