package purchaseflow

import android.os.Bundle

/** Passes a successful purchase's bundle to the success callback. */
class SuccessHandler(private val kind: Int, private val onSuccess: (Bundle) -> Unit) : (Bundle) -> Unit {
  override fun invoke(bundle: Bundle) = onSuccess(bundle)
}

/** The payment service could not be reached; [code] tells why. */
class PaymentException(val code: Int) : Exception("Payment service is not connected (code $code)")
