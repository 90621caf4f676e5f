// Stand-in for the media player engine's host of a playback state.
package playback;

public class PlaybackHost {
}
