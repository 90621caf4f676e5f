// Stand-in for the media library's image (bitmap) loader interface.
package mediautil;

import android.net.Uri;

import concurrent.ListenableResult;
import metadata.MediaInfo;

public interface ImageLoader {
    ListenableResult loadImageFromMetadata(MediaInfo metadata);

    ListenableResult loadImage(Uri uri);

    ListenableResult decodeImage(byte[] data);
}
