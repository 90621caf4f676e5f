/*
 * Acts as a two-argument function whose behaviour is chosen by kind at construction. With kind 0,
 * payload is a ReplyResultCallback and the arguments are a Throwable and a Bundle; the callback
 * receives a failure map. Any other kind treats payload as a set of delimiters and the arguments
 * as text and a start index, then returns the position and length of the next delimiter, or null.
 */
package app.evvera.purchase

import android.os.Bundle
import android.util.Log
import unnamed.ReplyResultCallback

internal class PurchaseResultHandler(
    private val kind: Int,
    private val payload: Any?,
) : (Any, Any) -> Any? {

    override fun invoke(p1: Any, p2: Any): Any? = when (kind) {
        0 -> {
            // These casts throw ClassCastException if payload or the arguments have other types.
            val callback = payload as ReplyResultCallback
            val throwable = p1 as Throwable
            // The Bundle is only type-checked, never read.
            p2 as Bundle
            try {
                Log.e("PurchaseViaEvvera", "Purchase failed", throwable)
                // When the throwable has no message, a fixed fallback text is sent instead.
                val errorMap = mapOf(
                    "status" to "failed",
                    "error" to (throwable.message ?: "\u062e\u0637\u0627\u06cc \u062f\u0631 \u067e\u0631\u062f\u0627\u062e\u062a")
                )
                callback.invoke(errorMap)
            } catch (e: Exception) {
                Log.e("PurchaseViaEvvera", "Exception in failure callback", e)
                callback.invoke(
                    mapOf(
                        "status" to "failed",
                        "error" to (throwable.message ?: "\u062e\u0637\u0627\u06cc \u062f\u0631 \u067e\u0631\u062f\u0627\u062e\u062a")
                    )
                )
            }
            Unit
        }
        else -> {
            // Example: text "a,b;c", delimiters [",", ";"], start 2 gives (3, 1) for ";", and null
            // when no delimiter follows the start.
            p1 as CharSequence
            payload as Collection<String>
            // Finds the first delimiter at or after the current index, as (index, length)
            p1.findAnyOf(payload, p2 as Int, ignoreCase = false)
                ?.let { it.first to it.second.length }
        }
    }
}
