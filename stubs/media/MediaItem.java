// Stand-in for the media player engine's media item.
package media;

public class MediaItem {
}
