// Stand-in for the media session library's media session (obfuscated class): the context, player
// and bitmap loader it is built with.
package i1;

import android.content.Context;
import android.os.Bundle;
import java.util.List;

public class v_2 {
    public final Context context;
    public final Object player;
    public final Object bitmapLoader;

    public v_2(Context context, Object player, List<?> customLayout, List<?> commandButtons, List<?> mediaButtons,
               Bundle tokenExtras, Bundle sessionExtras, Object bitmapLoader) {
        this.context = context;
        this.player = player;
        this.bitmapLoader = bitmapLoader;
    }
}
