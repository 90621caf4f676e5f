// Stand-in for the media player engine's seek-position holder.
package extractor;

public final class PositionHolder {
}
