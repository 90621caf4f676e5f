/*
 * Receives two kinds of format callbacks and wraps each in a FormatTask posted to the executor, so
 * the handling runs there and not inside the callback. Callback d posts kind 0, the branch for
 * quality, display mode and picture-in-picture; h posts kind 1, the audio track branch.
 */
package app.playback

import Z.p_2 as Format
import threading.TaskRunner
import h0.a_2
import h0.b_2

/** Posts format changes to the executor as [FormatTask]s. */
class FormatListener(
    val executor: TaskRunner,
    val state: VideoPlayer,
    val dispatcher: PlayerEventDispatcher,
) : b_2 {
    override fun d(eventTime: a_2?, format: Format) {
        executor.post(
            FormatTask(
                state = state,
                dispatcher = dispatcher,
                format = format,
                kind = 0,
            )
        )
    }

    override fun h(eventTime: a_2?, format: Format) {
        executor.post(
            FormatTask(
                state = state,
                dispatcher = dispatcher,
                format = format,
                kind = 1,
            )
        )
    }
}
