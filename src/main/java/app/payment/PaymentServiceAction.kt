/*
 * Carries out one payment-connection step on a receiver object, chosen by selector. Selector 0
 * handles a connected service: it marks the connection connected and asks the bound service for a
 * status through a raw binder transaction. A status of 200 calls the success listener, and
 * anything else calls the error listener. Selectors 1 and 2 disconnect the connection.
 */
package app.payment

import paymentapi.PaymentServiceProxy
import app.common.ErrorCodes
import app.status.ChannelNames
import android.os.Parcel
import android.util.Log
import androidx.activity.z_2

class PaymentServiceAction(
    private val selector: Int,
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0 -> { // onServiceConnected
                val pc = receiver as PaymentConnection
                pc.isConnected = true

                val service = pc.serviceHolder?.service
                // versionCode stays null when no service is held, and null always leads to the
                // error branch.
                val versionCode = if (service != null) {
                    val proxy = service as PaymentServiceProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    // Transaction 1 of the payment service answers with an int status
                    try {
                        data.writeInterfaceToken("ir.net_box.payment.IPaymentService")
                        proxy.remote.transact(1, data, reply, 0)
                        // readException rethrows any exception the service wrote into the reply
                        // before the int status is read.
                        reply.readException()
                        reply.readInt()
                    } finally {
                        // Both parcels are recycled in finally, so they go back to the pool even
                        // if transact or readException throws.
                        reply.recycle()
                        data.recycle()
                    }
                } else null

                Log.d("PaymentConnection", "onServiceConnected: $versionCode")
                if (versionCode != null && versionCode == 200) {
                    (pc.listeners?.first as (() -> Unit)?)?.invoke()
                } else {
                    var productCode = 0
                    // Searches these codes for one whose ChannelNames code equals the returned
                    // status. productCode stays 0 if nothing matches or versionCode is null.
                    for (candidate in ErrorCodes.values(5)) {
                        val expectedCode = ChannelNames.code(candidate)
                        if (versionCode != null && expectedCode == versionCode) {
                            productCode = candidate
                            break
                        }
                    }
                    // A productCode of 0 means no match, so no name is looked up.
                    val productData = if (productCode != 0) {
                        ChannelNames.name(productCode).lowercase()
                    } else {
                        null
                    }
                    (pc.listeners?.second as ((Throwable) -> Unit)?)?.invoke(Throwable(ChannelNames.concat("Reason: ", productData)))
                }
            }
            1 -> {
                (receiver as PaymentConnection).disconnect()
            }
            2 -> {
                (receiver as PaymentConnection).disconnect()
            }
            3 -> (receiver as z_2).d()
            else -> (receiver as z_2).d()
        }
    }
}
