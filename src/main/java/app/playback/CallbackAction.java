/*
 * Wraps deferred work that is chosen by mode when invoke is called. Mode 0 marks a player IDLE,
 * then publishes its snapshot, picture-in-picture state and speed, in that order. Mode 1 tries to
 * move the current activity into picture-in-picture for the player and gives up at the first
 * failed guard. The default mode runs a callback and settles a CompletableFuture with its result
 * or with the Throwable it raised.
 */
package app.playback;

import android.app.Activity;
import android.os.Build;
import java.util.concurrent.CompletableFuture;
import pigeon.channel.PlayerState;
import pip.PipHelper;
import pip.PipSupport;

/**
 * The meaning of target and controller depends on mode. Modes 0 and 1 take a VideoPlayer and a
 * PlayerEventDispatcher. Any other mode takes a CompletableFuture and the callback whose result
 * completes it.
 */
public final class CallbackAction implements o3.a_2 {
    public final Object controller;
    public final int mode;
    public final Object target;

    public CallbackAction(Object target, int mode, Object controller) {
        this.mode = mode;
        this.target = target;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                PlayerEventDispatcher videoPlayerController = (PlayerEventDispatcher) this.controller;
                videoPlayer.state = PlayerState.IDLE;
                videoPlayerController.sendPlayerSnapshot(videoPlayer);
                videoPlayerController.sendPictureInPicture(videoPlayer);
                videoPlayerController.sendPlaybackSpeed(videoPlayer);
                return b3.i_2.a;
            case 1:
                VideoPlayer videoPlayer2 = (VideoPlayer) this.target;
                PlayerEventDispatcher videoPlayerController2 = (PlayerEventDispatcher) this.controller;
                // Each guard below returns without entering picture-in-picture and without sending
                // an update: a disposed player, picture-in-picture disabled on the player,
                // player.u0() returning false, no current activity, unsupported support, or an
                // activity already in picture-in-picture.
                if (videoPlayer2.isDisposed) {
                    return b3.i_2.a;
                }
                if (!videoPlayer2.pipEnabled) {
                    return b3.i_2.a;
                }
                if (!videoPlayer2.player.u0()) {
                    return b3.i_2.a;
                }
                Activity currentActivity = PlayerEventDispatcher.currentActivity();
                if (currentActivity == null) {
                    return b3.i_2.a;
                }
                PipSupport support = PipHelper.checkSupport(currentActivity, videoPlayer2.pipEnabled);
                if (!support.supported) {
                    return b3.i_2.a;
                }
                if (support.alreadyInPip) {
                    return b3.i_2.a;
                }
                // On API level 31 and above this path always returns here, so enterPip is only
                // reached on lower API levels.
                if (Build.VERSION.SDK_INT >= 31) {
                    return b3.i_2.a;
                }
                // The catch covers any Throwable from computing the aspect ratio or from enterPip,
                // and passes it to b_2.A.
                try {
                    PipHelper.enterPip(currentActivity, videoPlayer2.pipEnabled, PlayerEventDispatcher.computePipAspectRatio(videoPlayer2));
                } catch (Throwable th) {
                    android.support.v4.media.session.b_2.A(th);
                }
                videoPlayerController2.sendPictureInPicture(videoPlayer2);
                return b3.i_2.a;
            default:
                CompletableFuture completableFuture = (CompletableFuture) this.target;
                o3.a_2 callback = (o3.a_2) this.controller;
                // A Throwable from the callback, checked or not, completes the future
                // exceptionally instead of escaping invoke; complete has no effect on a future
                // that is already done.
                try {
                    completableFuture.complete(callback.invoke());
                } catch (Throwable th2) {
                    completableFuture.completeExceptionally(th2);
                }
                return b3.i_2.a;
        }
    }
}
