// Stand-in for the media session library's media session (obfuscated class): it registers itself
// as the active session over the player, which receives the session's commands.
package i1;

import android.content.Context;
import android.os.Bundle;
import java.util.List;
import mediasession.SessionEntry;
import mediasession.SessionPlayer;

public class v_2 extends SessionEntry {
    public v_2(Context context, Object player, List<?> customLayout, List<?> commandButtons, List<?> mediaButtons,
               Bundle tokenExtras, Bundle sessionExtras, Object bitmapLoader) {
        // Only the player is kept; the layouts, extras and bitmap loader that the library's
        // session uses are ignored.
        super(new B_2("", (SessionPlayer) player));
    }
}
