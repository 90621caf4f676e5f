package app.playback;

import g0.D_2;
import pigeon.channel.PlayerState;

/**
 * Mode 0 cancels the pending operation whose pendingPosition equals requestId. Other modes seek to
 * requestId, read as a position. bufferStart and bufferEnd go only to checkSession.
 */
public final class SeekAction implements o3.a_2 {
    public final long bufferEnd;
    public final long bufferStart;
    public final PlayerEventDispatcher controller;
    public final int mode;
    public final VideoPlayer player;
    public final long requestId;

    public SeekAction(PlayerEventDispatcher videoPlayerController, VideoPlayer videoPlayer, long j, long j2, long j3, int i) {
        this.mode = i;
        this.controller = videoPlayerController;
        this.player = videoPlayer;
        this.bufferStart = j;
        this.bufferEnd = j2;
        this.requestId = j3;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                VideoPlayer videoPlayer = this.player;
                PlayerEventDispatcher.checkSession(videoPlayer, this.bufferStart, this.bufferEnd);
                Long l = videoPlayer.pendingPosition;
                // A request that was already cleared or replaced is ignored.
                if (l == null || l.longValue() != this.requestId) {
                    return b3.i_2.a;
                }
                videoPlayer.pendingPosition = null;
                videoPlayer.pendingRequest = null;
                videoPlayer.pendingToken = null;
                videoPlayer.pendingSeekPosition = null;
                videoPlayer.isBuffering = false;
                D_2 exoPlayer = videoPlayer.player;
                exoPlayer.y(false);
                exoPlayer.stop();
                PlayerEventDispatcher videoPlayerController = this.controller;
                videoPlayerController.updateScreenWakeLock(videoPlayer);
                videoPlayer.state = PlayerState.READY;
                videoPlayerController.sendPlayerSnapshot(videoPlayer);
                return b3.i_2.a;
            default:
                VideoPlayer videoPlayer2 = this.player;
                PlayerEventDispatcher.checkSession(videoPlayer2, this.bufferStart, this.bufferEnd);
                D_2 exoPlayer2 = videoPlayer2.player;
                Long l2;
                // A duration of zero or less counts as unknown, so the target is only clamped
                // below. With duration 90000, a request of -5 becomes 0 and 120000 becomes 90000.
                // With duration 0, 120000 stays 120000.
                Long valueOf = Long.valueOf(exoPlayer2.getDuration());
                if (valueOf.longValue() <= 0) {
                    valueOf = null;
                }
                long duration = valueOf != null ? valueOf.longValue() : Long.MAX_VALUE;
                long j = this.requestId;
                if (j < 0) {
                    j = 0;
                }
                if (j > duration) {
                    l2 = Long.valueOf(duration);
                } else {
                    l2 = j;
                }
                // Each seek takes a fresh sequence number as both pendingRequest and pendingToken.
                long j2 = 1 + videoPlayer2.sequence;
                videoPlayer2.sequence = j2;
                videoPlayer2.pendingRequest = j2;
                videoPlayer2.pendingToken = j2;
                videoPlayer2.pendingSeekPosition = l2;
                // SEEKING is reported before the player is asked to seek.
                videoPlayer2.state = PlayerState.SEEKING;
                this.controller.sendPlayerSnapshot(videoPlayer2);
                exoPlayer2.z0(l2.longValue(), 5);
                return b3.i_2.a;
        }
    }
}
