/*
 * Declares the payment host calls, each answering through a callback rather than a return value,
 * plus two marker interfaces.
 */
package unnamed

/** Answers one Pigeon call; the value is what the Dart side receives. */
typealias PurchaseCallback = ReplyResultCallback

/** The host side of the Evvera payment module's channels. */
interface PaymentModuleHost {
  fun startPaymentConnection(callback: PurchaseCallback)

  fun purchase(userId: String, identifier: String, payload: String, purchaseToken: String, callback: PurchaseCallback)
}

/** Marks a host api whose channels use the module's Pigeon codec. */
interface PigeonCodecs
