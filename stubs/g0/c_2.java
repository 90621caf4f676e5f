// Stand-in for the media player engine's decoder counters (obfuscated class).
package g0;

public final class c_2 {
}
