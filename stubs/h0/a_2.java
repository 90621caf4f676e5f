// Stand-in for the media player engine's analytics event time (obfuscated class).
package h0;

public class a_2 {
}
