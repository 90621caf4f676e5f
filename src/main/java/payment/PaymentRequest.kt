/*
 * Holds the kind of one pending payment and four untyped slots, each null until a caller sets it.
 */
package payment

/**
 * The pending store payment: the activity it was started from, the pay-status receiver, the token
 * and the listener that answers Dart. The flag only selects this constructor; it is not stored.
 */
class PaymentRequest(val kind: Int, unused: Boolean) {
    var activity: Any? = null
    var receiver: Any? = null
    var token: Any? = null
    var payListener: Any? = null
}
