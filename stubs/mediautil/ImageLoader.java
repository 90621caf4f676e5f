// Stand-in for the media library's image (bitmap) loader interface.
package mediautil;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;
import metadata.MediaInfo;

public interface ImageLoader {
    ListenableFuture<Bitmap> loadImageFromMetadata(MediaInfo metadata);

    ListenableFuture<Bitmap> loadImage(Uri uri);

    ListenableFuture<Bitmap> decodeImage(byte[] data);
}
