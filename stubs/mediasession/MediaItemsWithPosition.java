// Stand-in for the media session library's resolved items with a start position.
package mediasession;

import java.util.List;

public final class MediaItemsWithPosition {
    public final List<?> mediaItems;
    public final int startIndex;
    public final long startPositionMs;

    public MediaItemsWithPosition(List<?> mediaItems, int startIndex, long startPositionMs) {
        this.mediaItems = mediaItems;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }
}
