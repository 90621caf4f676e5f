package app.playback;

import Z.K0_2;
import quality.QualityResult;

import java.util.List;

public final class PrepareTask implements Runnable {
    public final PlayerEventDispatcher host;
    public final K0_2 request;
    public final int index;
    public final VideoPlayer state;
    public final long startTime;
    public final TrackSnapshot listener;

    public PrepareTask(PlayerEventDispatcher host, K0_2 request, int index, VideoPlayer state, long startTime, TrackSnapshot listener) {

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
            QualityResult fromRequest = android.support.v4.media.session.b_2.F(request);
            List entries = fromRequest.getQualities();
            QualityResult fromPlaylist;
            // The playlist is only consulted when the request yields at most one entry.
            if (entries.size() <= 1 && index <= entries.size()) {
                fromPlaylist = android.support.v4.media.session.b_2.G(state.playlist);
            } else {
                fromPlaylist = null;
            }
            // Ties go to the request result; the playlist result wins only with strictly more
            // entries, e.g. 3 against 1.
            QualityResult chosen = fromPlaylist == null || fromPlaylist.getQualities().size() <= entries.size() ? fromRequest : fromPlaylist;

            TrackUpdateTask localTrackSnapshot = new TrackUpdateTask(state, startTime, host, listener, chosen);
            // The chosen result is applied through the main handler, not on this thread.
            host.mainHandler.post(localTrackSnapshot::invoke);
        } catch (Throwable ignored) {
            // Failures while preparing are dropped.
        }
    }
}
