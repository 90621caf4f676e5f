// Stand-in for the media player engine's routed-device value (obfuscated class).
package i0;

public final class t_2 {
}
