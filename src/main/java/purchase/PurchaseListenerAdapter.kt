/*
 * Turns a connection event into a boolean callback: kind 0 gives true and any other kind gives
 * false.
 */
package purchase

import unnamed.PurchaseCallback

/** Kind 0 (connected) answers true, kind 1 (disconnected) answers false. */
class PurchaseListenerAdapter(private val callback: PurchaseCallback, private val kind: Int) : () -> Unit {
  override fun invoke() {
    callback(kind == 0)
  }
}
