// Stand-in for the media player engine's media load data (obfuscated class).
package q0;

public class x {
}
