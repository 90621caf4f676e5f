// Stand-in for the media player engine's media item: the URI it plays.
package Z;

import android.net.Uri;

public class H_2 {
    public final Uri uri;

    /** The local configuration with the mime type, when built from one. */
    public D_2 localConfiguration;

    public H_2(Uri uri) {
        this.uri = uri;
    }

    public H_2(String mediaId, y_2 clipping, D_2 localConfiguration, C_2 live, K_2 metadata, E_2 request) {
        this(localConfiguration == null ? null : localConfiguration.a);
        this.localConfiguration = localConfiguration;
    }

    /** The media item for a URI string. */
    public static H_2 b(String uri) {
        // localConfiguration stays null here, while the engine's item built from a URI carries one
        // with that URI.
        return new H_2(uri == null ? null : Uri.parse(uri));
    }
}
