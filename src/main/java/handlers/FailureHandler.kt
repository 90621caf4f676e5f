/*
 * Passes both arguments through unchanged and drops whatever onFailure returns. kind is never
 * read.
 */
package handlers

import android.os.Bundle

/** Passes a purchase failure and its bundle to the failure callback. */
class FailureHandler(private val kind: Int, private val onFailure: (Any, Any) -> Any?) : (Throwable, Bundle) -> Unit {
  override fun invoke(error: Throwable, bundle: Bundle) {
    onFailure(error, bundle)
  }
}
