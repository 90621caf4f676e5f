// Stand-in for the media library's default image loader, which a caching loader wraps.
package image;

import mediautil.ImageLoader;

public interface BaseImageLoader extends ImageLoader {
}
