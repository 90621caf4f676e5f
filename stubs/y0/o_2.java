// Stand-in for the media player engine's extractor type (obfuscated interface).
package y0;

public interface o_2 {
}
