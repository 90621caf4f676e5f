package app.playback

import Z.K0_2
import Z.O0_2
import Z.Q_2
import Z.W_2
import Z.X_2
import Z.d_2
import threading.TaskRunner

/**
 * Every callback is posted to runner as a task instead of being handled on the calling thread.
 */
class PlayerRenderer(val runner: TaskRunner, val player: VideoPlayer, val dispatcher: PlayerEventDispatcher): W_2 {
    override fun a(videoSize: O0_2) {
        runner.post(PlayerCallbackTask(player, dispatcher, videoSize, 2))
    }

    override fun c(error: Q_2) {
        runner.post(PlayerCallbackTask(player, dispatcher, error, 0))
    }

    override fun g(tracks: K0_2) {
        runner.post(PlayerCallbackTask(player, dispatcher, tracks, 1))
    }

    override fun n(playbackState: Int) {
        runner.post(StateAction(player, playbackState, dispatcher, 1))
    }

    override fun V(isPlaying: Boolean) {
        runner.post(DisposeOrPlayAction(player, isPlaying, dispatcher))
    }

    /**
     * A DisposeOrPlayAction is posted only when s is false and x is 3.
     */
    override fun j(x: Int, s: Boolean) {
        if (!s) {
            // Reads the shared default instance; the value itself is not used.
            val defaults = d_2.a
            if (x == 3) {
                runner.post(DisposeOrPlayAction(player, false, dispatcher))
            }
        }
    }

    /**
     * Only reason reaches StateAction; oldPosition and newPosition are not used.
     */
    override fun S(oldPosition: X_2, newPosition: X_2, reason: Int) {
        runner.post(StateAction(player, reason, dispatcher, 0))
    }

}
