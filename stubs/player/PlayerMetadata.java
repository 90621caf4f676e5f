// Stand-in for the media player engine's PlayerMetadata value: an opaque value handed to listeners.
package player;

public class PlayerMetadata {
}
