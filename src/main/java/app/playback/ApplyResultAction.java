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
            // A result from an older seek generation is dropped, so a slow lookup cannot overwrite
            // tracks from a newer one.
            if (state.audioGeneration == generation) {
                state.audioTrack = result.tracks;
                state.videoTrack = result.overridesById;


                owner.sendAudioTracks(state, state.audioTrack);

                String requested = state.format;


                // An explicitly requested format takes precedence; in that case the engine is not
                // prepared here and no audio selection is sent.
                if (requested != null) {
                    owner.selectAudioTrack(state, requested);
                } else {

                    WindowState current = state.windowState;


                    // The selected track id is missing from the new track map, so the selection
                    // falls back to normal.
                    if (current instanceof SpecificAudioSelection && !state.videoTrack.containsKey(((SpecificAudioSelection) current).getTrackId())) {

                        t0.q_2 playlist = state.playlist;


                        t0.i_2 builder = playlist.d();


                        builder.h(1);


                        builder.m(1, false);


                        // The rebuilt data source is submitted before the window state is reset,
                        // so the playlist no longer carries the missing track selection.
                        playlist.b(new t0.j_2(builder));


                        state.setWindowState(AutoAudioSelection.INSTANCE);
                        state.format = null;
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
