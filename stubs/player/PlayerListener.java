// Stand-in for the media player engine's player listener: the callbacks the code invokes.
package player;

import cues.CueList;

public interface PlayerListener {
    void onConfigChanged(PlaybackConfig config);

    void onTracksChanged(TrackInfo tracks);

    void onCuesChanged(CueList cues);

    void onPlayerStateChanged(int playbackState);

    void onMetadataChanged(PlayerMetadata metadata);
}
