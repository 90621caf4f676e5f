package app.playback;

import Z.K0_2;
import quality.QualityResult;

import java.util.List;

public final class PrepareTask implements Runnable {
    public final PlayerEventDispatcher host;
    public final K0_2 tracks;
    public final int previousTrackCount;
    public final VideoPlayer state;
    public final long generation;
    public final TrackSnapshot snapshot;

    public PrepareTask(PlayerEventDispatcher host, K0_2 tracks, int previousTrackCount, VideoPlayer state, long generation, TrackSnapshot snapshot) {

        this.host = host;
        this.tracks = tracks;
        this.previousTrackCount = previousTrackCount;
        this.state = state;
        this.generation = generation;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        // Any failure, including a throw from F or G, means no TrackSnapshot is posted for these
        // tracks.
        try {
            QualityResult fromTracks = android.support.v4.media.session.b_2.F(tracks);
            List entries = fromTracks.getQualities();
            QualityResult fromSelector;
            // The track selector is only consulted when the tracks yield at most one entry.
            if (entries.size() <= 1 && previousTrackCount <= entries.size()) {
                fromSelector = android.support.v4.media.session.b_2.G(state.trackSelector);
            } else {
                fromSelector = null;
            }
            // Ties go to the tracks result; the track selector's result wins only with strictly
            // more entries, e.g. 3 against 1.
            QualityResult chosen = fromSelector == null || fromSelector.getQualities().size() <= entries.size() ? fromTracks : fromSelector;

            TrackUpdateTask updateTask = new TrackUpdateTask(state, generation, host, snapshot, chosen);
            // The chosen result is applied through the main handler, not on this thread.
            host.mainHandler.post(updateTask::invoke);
        } catch (Throwable ignored) {
            // Failures while preparing are dropped.
        }
    }
}
