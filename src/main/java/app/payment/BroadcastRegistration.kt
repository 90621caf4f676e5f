package app.payment

import app.receivers.DispatchReceiver
import app.config.FeatureFlags
import app.compat.ReceiverCompat
import android.content.IntentFilter

class BroadcastRegistration(
    private val paymentConnection: PaymentConnection,
    private val selector: Int
) : () -> Unit {
    override fun invoke() {
        val pc = paymentConnection
        when (selector) {
            0 -> {
                pc.callbacks?.onFailure?.invoke(Throwable("Bad request!"))
            }
            else -> {
                val host = pc.activity
                val disp = pc.receiver ?: DispatchReceiver(
                    1,
                    BroadcastHandler(pc, 0),
                    false
                )
                pc.receiver = disp

                if (!pc.registered) {
                    if (FeatureFlags.compatRegistration) {
                        ReceiverCompat.register(host, disp, IntentFilter("ir.net_box.payment.intent.Broadcast"))
                    } else {
                        host.registerReceiver(disp, IntentFilter("ir.net_box.payment.intent.Broadcast"))
                    }
                    pc.registered = true
                }
            }
        }
    }
}
