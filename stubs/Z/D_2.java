// Stand-in for the media player engine's media item local configuration (obfuscated class): uri
// (a) and mime type (b).
package Z;

import android.net.Uri;
import java.util.List;

public class D_2 {
    public final Uri a;
    public final String b;

    public D_2(Uri a, String b, A_2 drm, Object adsConfiguration, List<?> streamKeys, String customCacheKey,
               m2.A0_2 subtitles, long imageDurationMs) {
        this.a = a;
        this.b = b;
    }
}
