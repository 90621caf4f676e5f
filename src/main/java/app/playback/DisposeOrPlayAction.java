/*
 * Either tears down a VideoPlayer (mode 0, first constructor) or moves it between PLAYING and
 * PAUSED (mode 1, second constructor); the constructors are told apart by argument order. Teardown
 * publishes DISPOSING first, clears pending work, detaches renderer, surface and session
 * callbacks, halts the player and posts the final release to the main handler. It then resets
 * quality, audio, speed and cached values and publishes the disposed state with empty audio
 * tracks, no audio selection and picture-in-picture state. The boolean field means
 * restore-display-mode in mode 0 and play-versus-pause in mode 1.
 */
package app.playback;

import android.os.Handler;
import callbacks.ReleaseAction;
import g0.D_2;
import pigeon.channel.PlayerState;
import dispatch.DispatchRunnable;
import quality.AutoQuality;
import session.SessionCallbackHandler;
import melbevo.ReleaseTask;
import audio.AutoAudioSelection;

public final class DisposeOrPlayAction implements o3.a_2 {
    public final PlayerEventDispatcher controller;
    public final int mode;
    public final VideoPlayer player;
    public final boolean playWhenReady;

    public DisposeOrPlayAction(VideoPlayer videoPlayer, PlayerEventDispatcher videoPlayerController, boolean restoreDisplayMode) {
        this.mode = 0;
        this.controller = videoPlayerController;
        this.player = videoPlayer;
        this.playWhenReady = restoreDisplayMode;
    }

    public DisposeOrPlayAction(VideoPlayer videoPlayer, boolean playWhenReady, PlayerEventDispatcher videoPlayerController) {
        this.mode = 1;
        this.player = videoPlayer;
        this.playWhenReady = playWhenReady;
        this.controller = videoPlayerController;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PlayerEventDispatcher videoPlayerController = this.controller;
                Handler mainHandler = videoPlayerController.mainHandler;
                VideoPlayer videoPlayer = this.player;
                D_2 exoPlayer = videoPlayer.player;
                // A player already marked disposed is left untouched, so repeating the action
                // sends no further events.
                if (videoPlayer.isDisposed) {
                    return b3.i_2.a;
                }
                // Publishing DISPOSING before any cleanup also makes mode 1 ignore play and pause
                // from this point.
                videoPlayer.state = PlayerState.DISPOSING;
                videoPlayerController.sendPlayerSnapshot(videoPlayer);
                // Once pendingPrepareId is cleared, a later SeekAction mode 0 fails its requestId
                // match and returns.
                videoPlayer.pendingPrepareId = null;
                videoPlayer.pendingRequest = null;
                videoPlayer.pendingToken = null;
                videoPlayer.pendingSeekPosition = null;
                videoPlayer.playRequested = false;
                // Removing the ticker from the main handler drops any queued progress run; the
                // field is cleared first.
                DispatchRunnable progressTicker = videoPlayer.progressTicker;
                if (progressTicker != null) {
                    videoPlayer.progressTicker = null;
                    mainHandler.removeCallbacks(progressTicker);
                }
                videoPlayerController.releaseScreenLock(PlayerEventDispatcher.currentActivity());
                videoPlayer.matchesSource = false;
                videoPlayer.bufferMonitor.delegate = null;
                if (this.playWhenReady) {
                    videoPlayerController.frameRateSwitcher.restoreDisplayMode("release");
                }
                // The renderer is passed to U0 only when one was attached; the field is cleared
                // either way.
                if (videoPlayer.renderer != null) {
                    exoPlayer.U0(videoPlayer.renderer);
                }
                videoPlayer.renderer = null;
                SurfaceCallback surfaceCallback = videoPlayer.surfaceCallback;
                // Both i1() and the M.f.e call are skipped when no surface callback was set.
                if (surfaceCallback != null) {
                    exoPlayer.i1();
                    exoPlayer.M.f.e(surfaceCallback);
                }
                videoPlayer.surfaceCallback = null;
                // The handler is read into a local and both fields are cleared before the
                // ReleaseAction runs with that local. A Throwable from it is caught, turned into a
                // result by b_2.A and passed to b3.f_2.a.
                SessionCallbackHandler sessionCallbackHandler = videoPlayer.holder;
                videoPlayer.holder = null;
                videoPlayer.sessionPlayer = null;
                if (sessionCallbackHandler != null) {
                    ReleaseAction releaseAction = new ReleaseAction(2, sessionCallbackHandler);
                    Object result;
                    try {
                        releaseAction.invoke();
                        result = b3.i_2.a;
                    } catch (Throwable th) {
                        result = android.support.v4.media.session.b_2.A(th);
                    }
                    b3.f_2.a(result);
                }
                // These three player calls run now; the ReleaseTask gets the player, surface,
                // texture entry and dispatcher and runs later on the main handler's thread, after
                // this method has returned.
                exoPlayer.y(false);
                exoPlayer.stop();
                exoPlayer.g0();
                mainHandler.post(new ReleaseTask(exoPlayer, videoPlayer.surface, videoPlayer.textureEntry, videoPlayerController));
                // Most values set below match those of a newly constructed VideoPlayer, but state
                // ends at DISPOSED rather than CREATING.
                videoPlayer.isDisposed = true;
                videoPlayer.state = PlayerState.DISPOSED;
                videoPlayer.isPlaying = false;
                videoPlayer.recoveryAttempted = false;
                videoPlayer.sourceConfig = null;
                videoPlayer.qualities = c3.q_2.u;
                videoPlayer.qualityOverrides = c3.r_2.u;
                videoPlayer.qualitySelection = AutoQuality.INSTANCE;
                videoPlayer.pendingQualityId = null;
                videoPlayer.audioTracks = c3.q_2.u;
                videoPlayer.audioTrackOverrides = c3.r_2.u;
                // isDisposed is already true, so setAudioSelection only stores AutoAudioSelection
                // and does not touch the player.
                videoPlayer.setAudioSelection(AutoAudioSelection.INSTANCE);
                videoPlayer.pendingAudioTrackId = null;
                videoPlayer.lastSentQualities = null;
                videoPlayer.taskRunner = null;
                videoPlayer.playbackSpeed = 1.0d;
                videoPlayer.lastSentPlaybackSpeed = null;
                videoPlayer.lastSentAudioSelection = null;
                videoPlayer.lastSentSourceSwitch = null;
                // This second snapshot carries the DISPOSED state; the audio and
                // picture-in-picture updates follow it.
                videoPlayerController.sendPlayerSnapshot(videoPlayer);
                videoPlayerController.sendAudioTracks(videoPlayer, c3.q_2.u);
                videoPlayerController.sendAudioSelection(videoPlayer, null);
                videoPlayerController.sendPictureInPicture(videoPlayer);
                return b3.i_2.a;
            default:
                VideoPlayer videoPlayer2 = this.player;
                if (videoPlayer2.isDisposed) {
                    return b3.i_2.a;
                }
                // Play and pause are ignored while disposing, or while pendingPrepareId or
                // pendingRequest is set. Only READY, BUFFERING, PLAYING, PAUSED and SEEKING can
                // move to PLAYING or PAUSED.
                PlayerState playerState = videoPlayer2.state;
                if (playerState == PlayerState.DISPOSING || videoPlayer2.pendingPrepareId != null || videoPlayer2.pendingRequest != null) {
                    return b3.i_2.a;
                }
                if (playerState != PlayerState.READY && playerState != PlayerState.BUFFERING && playerState != PlayerState.PLAYING && playerState != PlayerState.PAUSED && playerState != PlayerState.SEEKING) {
                    return b3.i_2.a;
                }
                // For example, a play request (true) while BUFFERING sets PLAYING, while a pause
                // during CREATING or IDLE already returned above. Only the state and the snapshot
                // change here; no call is made on the player.
                videoPlayer2.state = this.playWhenReady ? PlayerState.PLAYING : PlayerState.PAUSED;
                this.controller.sendPlayerSnapshot(videoPlayer2);
                return b3.i_2.a;
        }
    }
}
