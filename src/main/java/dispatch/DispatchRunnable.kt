/*
 * One Runnable type serves several posted jobs, and kind picks which job runs. A kind with no
 * branch does nothing.
 */
package dispatch

import app.playback.PlayerCallbackTask
import app.playback.PlayerEventDispatcher
import java.lang.ref.WeakReference
import melbevo.PlayerManager
import melbevo.PlayerSession
import app.playback.wrapper.PlaybackWrapper

/** A task posted to a handler; [kind] picks what it runs on [target] with [arg]. */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val arg: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // The ads player's progress ticker: publishes a snapshot, then posts the next tick
            // while the session still plays.
            2 -> {
                // The session is held through a weak reference, so once it has been collected the
                // ticker stops without error.
                val session = (target as WeakReference<*>).get() as PlayerSession? ?: return
                val manager = arg as PlayerManager
                // Only the ticker the session currently holds may run; a stale or replaced one
                // returns here, so two tickers never double the snapshots. The slot is cleared
                // before updateProgressTimer so that a new ticker can take it.
                if (session.progressTicker !== this) return
                session.progressTicker = null
                manager.publishSnapshot(session)
                PlayerManager.updateProgressTimer(session, manager)
            }
            // A video event dispatcher's decoder-enabled event: the listener it holds gets the counters.
            15 -> ((target as PlaybackWrapper).secondary as java.util.function.Consumer<Any?>).accept(arg)
            // The sheyda_player progress ticker: a snapshot every 250 ms while the screen stays on.
            25 -> PlayerCallbackTask(target!!, arg as PlayerEventDispatcher, this, 3).invoke()
        }
    }
}
