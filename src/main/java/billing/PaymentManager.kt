/*
 * Each manager makes one PaymentConnection that shares its activity. receiverRegistered records
 * whether receiver is currently registered.
 */
package billing

import android.app.Activity
import android.content.BroadcastReceiver
import app.payment.PaymentConnection

/** Per-activity payment state: the service connection and the pending purchase's receiver. */
class PaymentManager(val activity: Activity) {
  val connection = PaymentConnection(activity)
  var receiverRegistered = false
  var receiver: BroadcastReceiver? = null
}
