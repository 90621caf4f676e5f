// Stand-in for the media player engine's track id generator.
package extractor;

public class TrackIdAllocator {
}
