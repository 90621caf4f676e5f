// Stand-in for the media player engine's media item: the URI it plays.
package Z;

import android.net.Uri;

public class H_2 {
    public final Uri uri;

    public H_2(Uri uri) {
        this.uri = uri;
    }

    /** The media item for a URI string. */
    public static H_2 b(String uri) {
        return new H_2(uri == null ? null : Uri.parse(uri));
    }
}
