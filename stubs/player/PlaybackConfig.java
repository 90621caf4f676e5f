// Stand-in for the media player engine's PlaybackConfig value: an opaque value handed to listeners.
package player;

public class PlaybackConfig {
}
