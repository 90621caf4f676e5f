// Stand-in for the media library's media metadata: the artwork fields the image loader reads.
package metadata;

import android.net.Uri;

public final class MediaInfo {
    public final byte[] artworkData;
    public final Uri artworkUri;

    public MediaInfo(byte[] artworkData, Uri artworkUri) {
        this.artworkData = artworkData;
        this.artworkUri = artworkUri;
    }
}
