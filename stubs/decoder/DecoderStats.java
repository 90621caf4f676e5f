// Stand-in for the media player engine's decoder counters.
package decoder;

public class DecoderStats {
}
