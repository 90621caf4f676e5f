/*
 * Moves work onto one Handler's looper, either without waiting or by waiting for the result.
 */
package threading

import android.os.Handler
import android.os.Looper
import app.playback.CallbackAction
import app.playback.InvokeRunnable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

/**
 * Runs a player's tasks on one looper: [post] queues a task and drops its failure, [run] waits for
 * its result (inline when already on that looper) and rethrows its failure.
 */
class TaskRunner(val handler: Handler) {
    fun post(task: o3.a_2) {
        handler.post(InvokeRunnable(task, 0))
    }

    fun post(task: () -> Unit) {
        // The lambda overloads wrap the function in o3.a_2 and take the same path.
        post(o3.a_2 { task() })
    }

    fun run(task: o3.a_2): Any? {
        // On the handler's own looper the task runs inline, because waiting there for a future
        // that this looper must complete would never return.
        if (Looper.myLooper() == handler.looper) {
            return task.invoke()
        }
        val future = CompletableFuture<Any?>()
        handler.post(InvokeRunnable(CallbackAction(future, 2, task), 1))
        try {
            // get blocks the calling thread; a task failure arrives wrapped in ExecutionException
            // and is rethrown as its cause, or as the wrapper when it has none.
            return future.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    fun run(task: () -> Any?): Any? = run(o3.a_2 { task() })

    /** Runs the dispose task like any other; the session drops its runner while it runs. */
    fun dispose(task: o3.a_2) {
        run(task)
    }
}
