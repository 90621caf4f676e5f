// Stand-in for the media player engine's PlayerInfo value: an opaque value handed to listeners.
package player;

public class PlayerInfo {
}
