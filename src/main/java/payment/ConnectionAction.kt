/*
 * Adapts Android's ServiceConnection callbacks to the payment connection. A bound binder is
 * wrapped in PaymentServiceProxy and stored in the service holder before onConnected runs, a
 * disconnect is reported to the same holder, and a null binding runs the callback kept in
 * bindingPair.second.
 */
package payment

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.payment.PaymentConnection
import paymentapi.PaymentServiceProxy

typealias PaymentServiceConnection = ServiceConnection

/** The connection bound to the store's payment service; it hands the binder to the service holder. */
class ConnectionAction(private val connection: PaymentConnection, private val kind: Int) : ServiceConnection {
  override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    val holder = connection.serviceHolder!!
    // A null binder stores null instead of a proxy, and onConnected still runs after it.
    holder.service = service?.let { PaymentServiceProxy(it) }
    holder.onConnected()
  }

  override fun onServiceDisconnected(name: ComponentName?) {
    connection.serviceHolder!!.onDisconnected()
  }

  override fun onNullBinding(name: ComponentName?) {
    (connection.bindingPair!!.second as () -> Unit).invoke()
  }
}
