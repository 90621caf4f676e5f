/*
 * Handles a Flutter message channel for in-app payments made through an external store app, with
 * the constructor's mode choosing the action. A payment request is kept on the host between calls.
 * The start mode builds the request, stores it, opens the store app with the token and registers
 * the request's receiver for the payment-status broadcast. Mode 0 later unregisters that receiver
 * and drops the stored request. Mode 0 replies at once, while the start result is sent back
 * through a ReplyResultCallback handed to the request's pay listener.
 */
package unnamed

import app.receivers.DispatchReceiver
import com.google.android.gms.internal.measurement.X1_2
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import io.flutter.plugin.common.BasicMessageChannel
import payment.PaymentRequest
import app.display.mode.BufferMonitor as PayResultListener
import replies.ReplyEncoder
import support.ChannelNames

// Mode 0 clears the pending payment; any other mode starts a payment through the store app.
class PurchaseMessageHandler(
    val host: PaymentSetupListener,
    val mode: Int,
) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (mode) {
            0 -> {
                // Any throwable in this block becomes a three-element error list of class name,
                // message, and cause with stack trace, instead of escaping onMessage.
                val wrapped = try {
                    val holder = host as X1_2
                    val request = holder.v_3 as PaymentRequest?
                    if (request != null) {
                        // Unregistering throws when the receiver was never registered or the
                        // activity is null. Those cases are swallowed so the stored request is
                        // still cleared.
                        try {
                            (request.activity as Activity?)!!.unregisterReceiver(request.receiver as DispatchReceiver?)
                        } catch (ignored: Exception) {
                            // failures while unregistering are ignored
                        }
                    }
                    holder.v_3 = null
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    listOf(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception)
                    )
                }
                reply.reply(wrapped)
            }

            else -> {
                // The message must be a list whose first element is the payment token. Any other
                // shape throws a cast exception before anything is stored.
                val tokenValue = (message as List<*>)[0] as String
                // Mode 0 of the callback expects a Map result and forwards it as the channel
                // reply.
                val replyCallback: (Any?) -> Unit = ReplyResultCallback(reply, 0)
                val holder = host as X1_2
                Log.i("Purchase", "Failed to connect to the SDK")
                val activity = holder.u as Activity?
                val request = PaymentRequest(5, false)
                request.receiver = DispatchReceiver(0, request)
                request.activity = activity
                request.token = tokenValue
                request.payListener = PayResultListener(3, replyCallback)
                // Storing the request on the host is what lets mode 0 later reach its receiver and
                // activity.
                holder.v_3 = request
                // An empty token throws out of onMessage, so no reply is sent for it.
                if (tokenValue.length == 0) {
                    throw RuntimeException("please set paymentToken!!!")
                }
                if (request.payListener == null) {
                    throw RuntimeException("please setOnPayListener in java code!!!")
                }
                try {
                    // Serves as an installation check: a missing store package raises
                    // NameNotFoundException.
                    activity!!.packageManager.getPackageInfo("ir.huma.humastore", 0)
                } catch (exception: PackageManager.NameNotFoundException) {
                    // When the store app is missing, a short toast is shown and the handler
                    // returns without opening the store or registering the receiver.
                    Toast.makeText(
                        activity,
                        "\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0648\u0645\u0627 \u0627\u0633\u062a\u0648\u0631 \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val uri = Uri.parse("app://wallet.huma.ir")
                val intent = Intent("android.intent.action.VIEW", uri)
                intent.putExtra("token", request.token as String?)
                intent.putExtra("package", activity!!.packageName)
                // Restricting the intent to the store app's package means only that app receives
                // the token and the caller's package name.
                intent.setPackage("ir.huma.humastore")
                activity.startActivity(intent)
                // The receiver is registered after the store activity starts and stays registered
                // until mode 0 unregisters it.
                activity.registerReceiver(
                    request.receiver as DispatchReceiver?,
                    IntentFilter("ir.huma.humawallet.paystatus")
                )
            }
        }
    }
}
