// Stand-in for the media player engine's TrackInfo value: an opaque value handed to listeners.
package player;

public class TrackInfo {
}
