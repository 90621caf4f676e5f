// Stand-in for the media session library's controller implementation (library internals): wraps the
// platform media controller of a session token.
package app.playback.wrapper;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

public class PlatformController {
    public final MediaController controller;

    public PlatformController(Context context, MediaSession.Token token) {
        this.controller = new MediaController(context, token);
    }
}
