/*
 * Acts on a VideoPlayer after checkSession is given its session and player ids. Mode 0 stops a
 * pending prepare whose id still matches and returns the player to READY. Other modes clamp the
 * target, bump the player's sequence counter, record it as pendingRequest and pendingToken with
 * the target as pendingSeekPosition, publish SEEKING and only then pass the target to z0.
 */
package app.playback;

import g0.D_2;
import pigeon.channel.PlayerState;

/**
 * Mode 0 cancels the pending operation whose pendingPrepareId equals requestId. Other modes seek to
 * requestId, read as a position. sessionId and playerId go only to checkSession.
 */
public final class SeekAction implements o3.a_2 {
    public final long playerId;
    public final long sessionId;
    public final PlayerEventDispatcher controller;
    public final int mode;
    public final VideoPlayer player;
    public final long requestId;

    public SeekAction(PlayerEventDispatcher videoPlayerController, VideoPlayer videoPlayer, long sessionId, long playerId, long requestId, int mode) {
        this.mode = mode;
        this.controller = videoPlayerController;
        this.player = videoPlayer;
        this.sessionId = sessionId;
        this.playerId = playerId;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                VideoPlayer videoPlayer = this.player;
                PlayerEventDispatcher.checkSession(videoPlayer, this.sessionId, this.playerId);
                Long pending = videoPlayer.pendingPrepareId;
                // A stale or absent id ends the action with no change, for example
                // pendingPrepareId 7 against requestId 6, or an id a dispose has already cleared.
                if (pending == null || pending.longValue() != this.requestId) {
                    return b3.i_2.a;
                }
                videoPlayer.pendingPrepareId = null;
                videoPlayer.pendingRequest = null;
                videoPlayer.pendingToken = null;
                videoPlayer.pendingSeekPosition = null;
                videoPlayer.playRequested = false;
                D_2 exoPlayer = videoPlayer.player;
                // The player is halted with y(false) and stop() before the wake lock is updated
                // and READY is published.
                exoPlayer.y(false);
                exoPlayer.stop();
                PlayerEventDispatcher videoPlayerController = this.controller;
                videoPlayerController.updateScreenWakeLock(videoPlayer);
                videoPlayer.state = PlayerState.READY;
                videoPlayerController.sendPlayerSnapshot(videoPlayer);
                return b3.i_2.a;
            default:
                VideoPlayer videoPlayer2 = this.player;
                PlayerEventDispatcher.checkSession(videoPlayer2, this.sessionId, this.playerId);
                D_2 exoPlayer2 = videoPlayer2.player;
                Long targetPosition;
                Long knownDuration = Long.valueOf(exoPlayer2.getDuration());
                // A zero or negative duration counts as unknown and becomes Long.MAX_VALUE, so in
                // practice only the lower clamp applies.
                if (knownDuration.longValue() <= 0) {
                    knownDuration = null;
                }
                long duration = knownDuration != null ? knownDuration.longValue() : Long.MAX_VALUE;
                long position = this.requestId;
                // Worked example: with duration 60000, requestId -500 seeks to 0 and 90000 seeks
                // to 60000; with an unknown duration, 90000 stays 90000.
                if (position < 0) {
                    position = 0;
                }
                if (position > duration) {
                    targetPosition = Long.valueOf(duration);
                } else {
                    targetPosition = position;
                }
                // pendingRequest and pendingToken get the same new sequence value; while
                // pendingRequest is set, DisposeOrPlayAction ignores play and pause.
                long sequence = 1 + videoPlayer2.sequence;
                videoPlayer2.sequence = sequence;
                videoPlayer2.pendingRequest = sequence;
                videoPlayer2.pendingToken = sequence;
                videoPlayer2.pendingSeekPosition = targetPosition;
                videoPlayer2.state = PlayerState.SEEKING;
                this.controller.sendPlayerSnapshot(videoPlayer2);
                // SEEKING is published before z0 receives the target position.
                exoPlayer2.z0(targetPosition.longValue(), 5);
                return b3.i_2.a;
        }
    }
}
