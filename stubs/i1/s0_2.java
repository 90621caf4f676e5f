// Stand-in for the media session library's session command (obfuscated class).
package i1;

public class s0_2 {
}
