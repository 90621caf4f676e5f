package purchaseflow

/** Kind 3 of the merged lambda passes a successful purchase's bundle to the success callback. */
typealias SuccessHandler = app.hooks.DispatchLambda

/** The payment service could not be reached; [code] tells why. */
class PaymentException(val code: Int) : Exception("Payment service is not connected (code $code)")
