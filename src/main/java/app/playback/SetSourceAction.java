/*
 * Replaces a VideoPlayer's media source and returns the new sequence number for this load as a
 * Long. It cancels pending work, halts the player and resets per-source state. It then picks a
 * track size and rate cap from the buffer profile, clears quality and audio state and publishes
 * the empty lists. Next it rebuilds the media source from the message's type, url and headers and
 * starts it at the clamped position. Publishing a MANUAL source switch and a new snapshot comes
 * last.
 */
package app.playback;

import g0.D_2;
import pigeon.channel.BufferProfile;
import channel.PlayerSourceMessage;
import channel.PlayerSourceTypeMessage;
import channel.SourceSwitchedReasonMessage;
import pigeon.channel.PlayerState;
import quality.QualityConfig;

public final class SetSourceAction implements o3.a_2 {
    public final BufferProfile bufferProfile;
    public final long playerId;
    public final boolean matchesSource;
    public final VideoPlayer player;
    public final long seekPosition;
    public final PlayerSourceMessage sourceConfig;
    public final long sessionId;
    public final PlayerEventDispatcher controller;

    public SetSourceAction(PlayerEventDispatcher videoPlayerController, VideoPlayer videoPlayer, long sessionId, long playerId, long seekPosition, BufferProfile bufferProfile, PlayerSourceMessage playerSourceMessage, boolean matchesSource) {
        this.controller = videoPlayerController;
        this.player = videoPlayer;
        this.sessionId = sessionId;
        this.playerId = playerId;
        this.seekPosition = seekPosition;
        this.bufferProfile = bufferProfile;
        this.sourceConfig = playerSourceMessage;
        this.matchesSource = matchesSource;
    }

    @Override
    public final Object invoke() {
        VideoPlayer videoPlayer = this.player;
        PlayerEventDispatcher.checkSession(videoPlayer, this.sessionId, this.playerId);
        D_2 exoPlayer = videoPlayer.player;
        videoPlayer.pendingPrepareId = null;
        videoPlayer.pendingRequest = null;
        videoPlayer.pendingToken = null;
        videoPlayer.pendingSeekPosition = null;
        videoPlayer.playRequested = false;
        exoPlayer.y(false);
        exoPlayer.stop();
        PlayerEventDispatcher videoPlayerController = this.controller;
        videoPlayerController.updateScreenWakeLock(videoPlayer);
        long startPositionMs = this.seekPosition;
        // Negative start positions become 0; no upper bound is applied here, and a null profile
        // falls back to BALANCED just below.
        if (startPositionMs < 0) {
            startPositionMs = 0;
        }
        BufferProfile bufferProfile = this.bufferProfile;
        if (bufferProfile == null) {
            bufferProfile = BufferProfile.BALANCED;
        }
        // The incremented sequence is stored on the player and is also this method's return value.
        long sequence = videoPlayer.sequence + 1;
        videoPlayer.sequence = sequence;
        videoPlayer.state = PlayerState.IDLE;
        videoPlayer.playRequested = false;
        videoPlayer.fallbackAttempted = false;
        PlayerSourceMessage sourceConfig = this.sourceConfig;
        videoPlayer.sourceConfig = sourceConfig;
        videoPlayer.recoveryAttempted = false;
        videoPlayer.isPlaying = false;
        videoPlayer.lastSentSourceSwitch = null;
        videoPlayer.pendingSeekPosition = null;
        videoPlayer.pendingToken = null;
        videoPlayer.matchesSource = this.matchesSource;
        videoPlayer.bufferMonitor.delegate = null;
        // When matchesSource is false the frame-rate switcher restores the display mode, with the
        // label "source without matching".
        if (!this.matchesSource) {
            videoPlayerController.frameRateSwitcher.restoreDisplayMode("source without matching");
        }
        // The ordinal picks the cap: 0 gives 1280, 720, 12,000,000; 1 gives 1920, 1080,
        // 12,000,000, the same as a new VideoPlayer's default; 2 sets all three to
        // Integer.MAX_VALUE; any other ordinal throws.
        int ordinal = bufferProfile.ordinal();
        QualityConfig qualityConfig;
        if (ordinal == 0) {
            qualityConfig = new QualityConfig(1280, 720, 12_000_000);
        } else if (ordinal == 1) {
            qualityConfig = new QualityConfig(1920, 1080, 12_000_000);
        } else if (ordinal == 2) {
            qualityConfig = new QualityConfig(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        } else {
            throw new K1.a_2();
        }
        videoPlayer.qualityConfig = qualityConfig;
        // A builder copied from the stored base parameters is adjusted, passed to
        // qualityConfig.apply, built into t0.j_2 and handed to trackSelector.b; the final base
        // field itself keeps its value.
        t0.i_2 parametersBuilder = new t0.i_2(videoPlayer.trackSelectorParameters);
        parametersBuilder.K = true;
        parametersBuilder.P = true;
        parametersBuilder.m(3, true);
        qualityConfig.apply(parametersBuilder);
        videoPlayer.trackSelector.b(new t0.j_2(parametersBuilder));
        videoPlayer.errorCode = null;
        videoPlayer.errorMessage = null;
        videoPlayer.playbackErrorCode = null;
        // Runs before type, headers and url are read from sourceConfig.
        PlayerEventDispatcher.validateSource(sourceConfig);
        PlayerSourceTypeMessage sourceType = sourceConfig.getType();
        PlayerEventDispatcher.resetQualityState(videoPlayer);
        PlayerEventDispatcher.validateSource(sourceConfig);
        PlayerEventDispatcher.resetTrackState(videoPlayer);
        videoPlayerController.sendQualities(videoPlayer, c3.q_2.u);
        videoPlayerController.sendQualitySelection(videoPlayer, null);
        videoPlayerController.sendAudioTracks(videoPlayer, c3.q_2.u);
        videoPlayerController.sendAudioSelection(videoPlayer, null);
        exoPlayer.stop();
        exoPlayer.g0();
        // Looping carries over across the source change: repeat mode 1 when looping, 0 otherwise.
        exoPlayer.O(videoPlayer.isLooping ? 1 : 0);
        PlayerEventDispatcher.applyHttpHeaders(videoPlayer, sourceConfig.getHeaders());
        // The clamped start position is passed to exoPlayer.t together with the media source built
        // from the type and url.
        exoPlayer.t(PlayerEventDispatcher.buildMediaSource(sourceType, sourceConfig.getUrl()), startPositionMs);
        // The switch event reports MANUAL with false as its last argument; the snapshot after it
        // carries the IDLE state set above.
        videoPlayerController.sendSourceSwitched(videoPlayer, SourceSwitchedReasonMessage.MANUAL, sourceType, false);
        videoPlayerController.sendPlayerSnapshot(videoPlayer);
        return Long.valueOf(sequence);
    }
}
