// Stand-in for the media player engine's decoder counters.
package engine;

public class DecoderStats {
}
