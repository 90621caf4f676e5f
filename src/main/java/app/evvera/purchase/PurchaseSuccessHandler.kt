/*
 * Reports a successful purchase by sending a status map to the reply callback.
 */
package app.evvera.purchase

import android.os.Bundle
import unnamed.ReplyResultCallback

internal class PurchaseSuccessHandler(
    private val callback: ReplyResultCallback,
    private val productId: String,
) : (Bundle) -> Unit {

    /**
     * The result Bundle is ignored; the reply holds only the status and the productId given at
     * construction.
     */
    override fun invoke(purchaseResult: Bundle) {
        val successResult = mapOf(
            "status" to "success",
            "productId" to productId,
        )
        callback(successResult)
    }
}
