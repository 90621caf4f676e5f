// Stand-in for the media player engine's seek-map converter: time to a clamped position.
package extractor;

public interface TimestampConverter {
    long clampTimestamp(long timeUs);
}
