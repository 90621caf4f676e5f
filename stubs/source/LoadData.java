// Stand-in for the media player engine's LoadData value: an opaque value handed to listeners.
package source;

public class LoadData {
}
