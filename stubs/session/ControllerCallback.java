// Stand-in for the media session library's controller callback.
package session;

import media.PlaybackParameters;

public interface ControllerCallback {
    void onParametersChanged(PlaybackParameters parameters);
}
