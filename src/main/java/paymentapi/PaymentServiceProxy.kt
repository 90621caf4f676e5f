/*
 * Pairs the payment service client, which keeps its binder, with a stub object whose only field is
 * null.
 */
package paymentapi

import android.os.IBinder

/** Client side of the store's payment service: transactions go through [remote]. */
class PaymentServiceProxy(val remote: IBinder)

/** The service interface's stub; it holds no default implementation. */
object PaymentServiceStub {
  @JvmField val transactionMarker: Any? = null
}
