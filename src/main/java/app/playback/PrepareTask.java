package app.playback;

import request.PlaybackRequest;
import tracks.SessionResult;

import java.util.List;

public final class PrepareTask implements Runnable {
    public final VideoPlayerController host;
    public final PlaybackRequest request;
    public final int index;
    public final VideoPlayer state;
    public final long startTime;
    public final PrepareListener listener;

    public PrepareTask(VideoPlayerController host, PlaybackRequest request, int index, VideoPlayer state, long startTime, PrepareListener listener) {

        this.host = host;
        this.request = request;
        this.index = index;
        this.state = state;
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Any failure, including a throw from F or G, means no TrackSnapshot is posted for this
        // request.
        try {
            SessionResult fromRequest = android.support.v4.media.session.b_2.F(request);
            List entries = fromRequest.entries;
            SessionResult fromPlaylist;
            // The playlist is only consulted when the request yields at most one entry.
            if (entries.size() <= 1 && index <= entries.size()) {
                fromPlaylist = android.support.v4.media.session.b_2.G(state.playlist);
            } else {
                fromPlaylist = null;
            }
            // Ties go to the request result; the playlist result wins only with strictly more
            // entries, e.g. 3 against 1.
            SessionResult chosen = fromPlaylist == null || fromPlaylist.entries.size() <= entries.size() ? fromRequest : fromPlaylist;

            TrackSnapshot localTrackSnapshot = new TrackSnapshot(state, startTime, host, listener, chosen);
            // The chosen result is applied through the main handler, not on this thread.
            state.mainHandler.post(localTrackSnapshot);
        } catch (Throwable ignored) {
            // Failures while preparing are dropped.
        }
    }
}
