// Stand-in for the media player engine's playback parameters value (obfuscated class).
package Z;

public final class S_2 {
}
