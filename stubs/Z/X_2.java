// Stand-in for the media player engine's player commands value (obfuscated class).
package Z;

public final class X_2 {
}
