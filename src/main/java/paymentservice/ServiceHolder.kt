/*
 * Keeps the bound payment service, null until set, next to the connect and disconnect callbacks
 * supplied at construction.
 */
package paymentservice

import paymentapi.PaymentServiceProxy

/** Holds the bound payment service and what to run when it connects or disconnects. */
class ServiceHolder(val onConnected: () -> Unit, val onDisconnected: () -> Unit) {
  var service: PaymentServiceProxy? = null
}
