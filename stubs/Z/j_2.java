// Stand-in for the media player engine's media item value (obfuscated class).
package Z;

public final class j_2 {
}
