// Stand-in for the media player engine's clipping configuration builder (obfuscated class).
package Z;

public class w_2 {
}
