// Stand-in for the media player engine's PlayerUpdate value: an opaque value handed to listeners.
package player;

public class PlayerUpdate {
}
