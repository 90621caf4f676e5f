// Stand-in for the media player engine's media format (obfuscated class).
package Z;

public class p_2 {
}
