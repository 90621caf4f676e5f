/*
 * Defines the callbacks for a playback connection opening, with context, options and session
 * state, and for it closing.
 */
package callback;

import state.SessionState;

import android.content.Context;

import options.PlayerOptions;

public interface PlaybackCallback {

    void onConnect(Context context, PlayerOptions playerOptions, SessionState playbackState);
    void onDisconnect(SessionState playback);
}
