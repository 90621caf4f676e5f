// Stand-in for the media session library's position info (obfuscated class).
package i1;

public final class v0_2 {
}
