/*
 * Keeps the holder's started flag in step with a lifecycle's start and stop events and ignores
 * every other event.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Marks [owner] as started between ON_START and ON_STOP. */
class StartStopObserver(val owner: StartStateHolder) : LifecycleEventObserver {

  /**
   * The source argument is never read, so one observer can watch any owner; only the held flag
   * changes.
   */
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_START) {
      owner.started = true
    } else if (event == Lifecycle.Event.ON_STOP) {
      owner.started = false
    }
  }
}
