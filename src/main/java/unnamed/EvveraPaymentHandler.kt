/*
 * Serves one Pigeon channel, with operationId choosing the branch. Branch 0 starts the payment
 * connection and branch 1 answers dispose at once. Any other id decodes four strings and starts a
 * purchase. Branches 0 and other reply later through a ReplyResultCallback tagged 1 or 2. A
 * synchronous throw is answered at once with a three-string error list.
 */
package unnamed

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

class EvveraPaymentHandler(val api: PaymentModuleHost, private val operationId: Int) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (operationId) {
      0 -> {
        try {
          // The reply comes later, when the api calls the callback.
          api.startPaymentConnection(ReplyResultCallback(reply, 1))
        } catch (exception: Throwable) {
          // Error shape: exception class name, its toString, then the cause joined with the stack
          // trace.
          reply.reply(listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)))
        }
      }
      1 -> {
        val wrapped: List<Any?> = try {
          println("dispose called")
          // A single-element list carries the empty result of this void call.
          listOf(null)
        } catch (exception: Throwable) {
          listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
        }
        reply.reply(wrapped)
      }
      else -> {
        // Expects at least four strings in the order token, user id, identifier, payload; a
        // shorter list or a non-string throws here, outside the try, so no error reply is sent.
        val args = message as List<Any?>
        Log.i("PurchaseViaEvvera", args.toString())
        val purchaseTokenArg = args[0] as String
        val userIdArg = args[1] as String
        val identifierArg = args[2] as String
        val payloadArg = args[3] as String
        Log.i("PurchaseViaEvvera", "purchaseTokenArg: " + purchaseTokenArg)
        Log.i("PurchaseViaEvvera", "userIdArg: " + userIdArg)
        Log.i("PurchaseViaEvvera", "identifierArg: " + identifierArg)
        Log.i("PurchaseViaEvvera", "payloadArg: " + payloadArg)
        try {
          // The api takes the token last, unlike the message order.
          api.purchase(userIdArg, identifierArg, payloadArg, purchaseTokenArg, ReplyResultCallback(reply, 2))
        } catch (exception: Throwable) {
          reply.reply(listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)))
        }
      }
    }
  }
}
