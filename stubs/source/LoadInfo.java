// Stand-in for the media player engine's LoadInfo value: an opaque value handed to listeners.
package source;

public class LoadInfo {
}
