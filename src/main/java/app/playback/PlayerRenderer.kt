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
        val task = PlayerCallbackTask(player, dispatcher, videoSize, 2)
        runner.post(task)
    }

    override fun c(error: Q_2) {
        val task = PlayerCallbackTask(player, dispatcher, error, 0)
        runner.post(task)
    }

    override fun g(tracks: K0_2) {
        val task = PlayerCallbackTask(player, dispatcher, tracks, 1)
        runner.post(task)
    }

    override fun n(x: Int) {
        val task1 = StateAction(player, x, dispatcher, 1)
        runner.post(task1)
    }

    override fun V(x: Boolean) {
        val task1 = DisposeOrPlayAction(player, x, dispatcher)
        runner.post(task1)
    }

    /**
     * A DisposeOrPlayAction is posted only when s is false and x is 3.
     */
    override fun j(x: Int, s: Boolean) {
        if (!s) {
            // Reads the shared default instance; the value itself is not used.
            val defaults = d_2.a
            if (x == 3) {
                val task1 = DisposeOrPlayAction(player, false, dispatcher)
                runner.post(task1)
            }
        }
    }

    /**
     * Only x reaches StateAction; t1 and t2 are not used.
     */
    override fun S(t1: X_2, t2: X_2, x: Int) {
        val task1 = StateAction(player, x, dispatcher, 0)
        runner.post(task1)
    }

}
