package app.playback;

import engine.PlayerEngine;
import selector.DataSourceFactory;
import selector.MediaSourceBuilder;
import selector.Playlist;
import callbacks.Callback;
import results.UnitResult;
import selection.TrackData;
import selection.WindowState;
import selection.WindowStateNormal;
import selection.WindowStateTrack;

import java.util.Map;

public final class ApplyResultAction implements Callback {
    public final VideoPlayer state;
    public final long generation;
    public final TrackData result;
    public final VideoPlayerController owner;

    public ApplyResultAction(VideoPlayer state, long generation, TrackData result, VideoPlayerController owner) {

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
            if (state.lastSeek == generation) {
                state.audioTrack = result.tracks;
                state.videoTrack = result.trackIndex;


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
                    if (current instanceof WindowStateTrack && !((Map) state.videoTrack).containsKey(((WindowStateTrack) current).id)) {

                        Playlist playlist = state.playlist;


                        MediaSourceBuilder builder = playlist.createBuilder();


                        builder.setPriority(1);


                        builder.setEnabled(1, false);


                        // The rebuilt data source is submitted before the window state is reset,
                        // so the playlist no longer carries the missing track selection.
                        playlist.submit(new DataSourceFactory(builder));


                        state.setWindowState(WindowStateNormal.INSTANCE);
                        state.format = null;
                    }

                    PlayerEngine heia = state.player;


                    // Prepare runs before trackGroups is read, so pickAudioTrack sees the current
                    // groups.
                    heia.prepare();


                    owner.sendAudioSelection(state, VideoPlayerController.pickAudioTrack(state, heia.trackGroups));
                }
            }
        }


        return UnitResult.INSTANCE;
    }
}
