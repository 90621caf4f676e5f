/*
 * Receives one purchase result broadcast and forwards the raw intent.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import billing.PaymentManager

/** Waits for the store's purchase broadcast once, then hands it on. */
class PaymentResultReceiver(private val manager: PaymentManager, private val onResult: (Any?) -> Unit) : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    // Unregisters itself first, so it handles at most one broadcast, and clears the manager's flag
    // before passing on the intent, which may be null.
    manager.activity.unregisterReceiver(this)
    manager.receiverRegistered = false
    onResult(intent)
  }
}
