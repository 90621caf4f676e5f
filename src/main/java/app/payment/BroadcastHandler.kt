/*
 * Routes a result code to the connection's listeners: 200 runs first. Any other code, for example
 * 404, passes second a Throwable reading "Reason: 404". Listeners that are absent are skipped.
 */
package app.payment

/** Answers the fallback activity's connection result: 200 connects, anything else fails. */
class BroadcastHandler(private val connection: PaymentConnection, private val kind: Int) : PaymentConnectionCallback {
  override fun invoke(result: Int) {
    if (result == 200) {
      (connection.listeners?.first as (() -> Unit)?)?.invoke()
    } else {
      (connection.listeners?.second as ((Throwable) -> Unit)?)?.invoke(Throwable("Reason: $result"))
    }
  }
}
