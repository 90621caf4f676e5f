// Stand-in for the media player engine's track selector parameters (obfuscated class).
package t0;

public class j_2 {
}
