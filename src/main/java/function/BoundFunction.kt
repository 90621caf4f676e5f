/*
 * Both behaviors share one class and differ only by kind. Any kind other than 1 takes the
 * broadcast path.
 */
package function

import android.content.Intent
import android.os.Bundle
import handlers.FailureHandler
import purchaseflow.SuccessHandler

/**
 * Kind 1 passes a connection failure to [arg]; kind 2 answers the store's purchase broadcast
 * with the success or failure handler held by [owner], given the purchase bundle [arg].
 */
class BoundFunction(private val owner: Any?, private val kind: Int, private val arg: Any?) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      1 -> (arg as (Throwable) -> Unit).invoke(value as Throwable)
      else -> {
        val handlers = owner as com.google.android.gms.internal.measurement.X1_2
        // A missing result extra reads as 3, so only an explicit 1 counts as success. An absent
        // extra takes the failure path with the same bundle.
        if ((value as Intent).getIntExtra("evvera_payment_result", 3) == 1) {
          (handlers.u as SuccessHandler).invoke(arg as Bundle)
        } else {
          (handlers.v_3 as FailureHandler).invoke(Throwable("Purchase is failed!"), arg as Bundle)
        }
      }
    }
  }
}
