/*
 * Runs one of two steps on a payment connection, chosen by selector. Selector 0 passes a failure
 * to the connection's error listener. Any other value makes sure the connection holds a dispatch
 * receiver and registers it with the activity.
 */
package app.payment

import app.receivers.DispatchReceiver
import platform.PlatformFlags
import compat.ReceiverCompat
import android.content.IntentFilter

class BroadcastRegistration(
    private val paymentConnection: PaymentConnection,
    private val selector: Int
) : () -> Unit {
    override fun invoke() {
        val pc = paymentConnection
        when (selector) {
            0 -> {
                (pc.listeners?.second as ((Throwable) -> Unit)?)?.invoke(Throwable("Bad request!"))
            }
            else -> {
                val host = pc.activity
                // Reuses the connection's existing receiver, so repeated calls never build a
                // second one. A new one wraps a BroadcastHandler over the same connection.
                val disp = pc.receiver ?: DispatchReceiver(
                    1,
                    BroadcastHandler(pc, 0),
                    false
                )
                pc.receiver = disp

                // The registered flag stops a second registration, and it is set only after
                // registration returns.
                if (!pc.registered) {
                    if (PlatformFlags.requiresReceiverExport) {
                        ReceiverCompat.registerReceiver(host, disp, IntentFilter("ir.net_box.payment.intent.Broadcast"))
                    } else {
                        host.registerReceiver(disp, IntentFilter("ir.net_box.payment.intent.Broadcast"))
                    }
                    pc.registered = true
                }
            }
        }
    }
}
