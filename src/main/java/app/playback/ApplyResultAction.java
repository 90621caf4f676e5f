/*
 * Applies a finished audio-track lookup to a VideoPlayer. It drops the result if the player is
 * disposed or a newer lookup has started. Otherwise it stores the tracks and overrides and reports
 * them through PlayerEventDispatcher. It then either applies a pending requested track id, or
 * checks that the current specific selection still exists, falls back to automatic selection if it
 * does not, and reports the effective audio track.
 */
package app.playback;

import audio.AutoAudioSelection;
import audio.SpecificAudioSelection;
import audio.TrackData;
import audio.WindowState;
import g0.D_2;


public final class ApplyResultAction implements o3.a_2 {
    public final VideoPlayer state;
    public final long generation;
    public final TrackData result;
    public final PlayerEventDispatcher owner;

    public ApplyResultAction(VideoPlayer state, long generation, TrackData result, PlayerEventDispatcher owner) {

        this.state = state;
        this.generation = generation;
        this.result = result;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (!state.isDisposed) {
            // This makes stale results no-ops: a result built for generation 4 is ignored once
            // audioGeneration has moved to 5.
            if (state.audioGeneration == generation) {
                state.audioTracks = result.tracks;
                state.audioTrackOverrides = result.overridesById;


                owner.sendAudioTracks(state, state.audioTracks);

                String requested = state.pendingAudioTrackId;


                // A pending requested id takes precedence, and that branch skips both the fallback
                // check and the pickAudioTrack report.
                if (requested != null) {
                    owner.selectAudioTrack(state, requested);
                } else {

                    WindowState current = state.audioSelection;


                    // Only a specific selection whose id is absent from the new overrides is
                    // reset; automatic selections and ids that still exist are kept.
                    if (current instanceof SpecificAudioSelection && !state.audioTrackOverrides.containsKey(((SpecificAudioSelection) current).getTrackId())) {

                        t0.q_2 trackSelector = state.trackSelector;


                        t0.i_2 builder = trackSelector.d();


                        builder.h(1);


                        builder.m(1, false);


                        // The rebuilt data source is submitted before the audio selection is reset,
                        // so the track selector no longer carries the missing track selection.
                        trackSelector.b(new t0.j_2(builder));


                        state.setAudioSelection(AutoAudioSelection.INSTANCE);
                        state.pendingAudioTrackId = null;
                    }

                    D_2 exoPlayer = state.player;


                    // The engine's thread check (i1) runs before its current tracks (o0) are read for
                    // pickAudioTrack.
                    exoPlayer.i1();


                    owner.sendAudioSelection(state, PlayerEventDispatcher.pickAudioTrack(state, exoPlayer.o0));
                }
            }
        }


        return b3.i_2.a;
    }
}
