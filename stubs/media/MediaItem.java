// Stand-in for the media player engine's media item: localConfig is its local playback
// configuration (URI and the like), null when the item has none.
package media;

public class MediaItem {
    public Object localConfig;
}
