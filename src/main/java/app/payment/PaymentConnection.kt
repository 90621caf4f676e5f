/*
 * Holds the state of one connection to the store's payment service and tears that connection down.
 * Connect and disconnect events are handed to PaymentServiceAction with kinds 0 and 1. listeners
 * carries the success, failure and disconnect callbacks in first, second and third, and
 * bindingPair.first carries the ServiceConnection that was bound.
 */
package app.payment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import holder.Slots
import pairs.ValuePair
import paymentservice.ServiceHolder

/**
 * The connection to the store's payment service: the bound service, the connection listeners
 * (success, failure, disconnect) and the receiver for the fallback activity's result.
 */
class PaymentConnection(val activity: Activity) {
  var useFallback = false
  var isConnected = false
  var serviceHolder: ServiceHolder? = null
  var listeners: Slots? = null
  var bindingPair: ValuePair? = null
  var receiver: BroadcastReceiver? = null
  var registered = false

  fun onServiceConnected() = PaymentServiceAction(0, this).invoke()

  fun onServiceDisconnected() = PaymentServiceAction(1, this).invoke()

  /**
   * isConnected guards the unbind, because unbindService throws IllegalArgumentException for a
   * connection that is not bound. Afterwards the connection counts as closed, the service is
   * cleared, and the disconnect listener runs even if nothing was ever bound.
   */
  fun disconnect() {
    if (isConnected) {
      activity.unbindService(bindingPair!!.first as ServiceConnection)
    }
    isConnected = false
    serviceHolder?.service = null
    (listeners?.third as (() -> Unit)?)?.invoke()
  }

  /** Opens the store app itself when its service cannot be bound. */
  fun createFallbackIntent(): Intent =
    activity.packageManager.getLaunchIntentForPackage("ir.net_box.store") ?: Intent(Intent.ACTION_MAIN).setPackage("ir.net_box.store")

  companion object {
    // Puts the five fields under fixed keys without checking them, so empty strings pass straight
    // through.
    fun createPurchaseBundle(userId: String, purchaseToken: String, identifier: String, payload: String, packageName: String): Bundle {
      val bundle = Bundle()
      bundle.putString("user_id", userId)
      bundle.putString("purchase_token", purchaseToken)
      bundle.putString("identifier", identifier)
      bundle.putString("payload", payload)
      bundle.putString("package_name", packageName)
      return bundle
    }
  }
}
