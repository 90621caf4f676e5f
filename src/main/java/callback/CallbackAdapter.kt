/*
 * Whatever the Throwable is, the purchase callback receives false, and the error itself is
 * dropped.
 */
package callback

import unnamed.PurchaseCallback

/** A failed payment connection answers false. */
class CallbackAdapter(private val kind: Int, private val callback: PurchaseCallback) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    callback(false)
  }
}
