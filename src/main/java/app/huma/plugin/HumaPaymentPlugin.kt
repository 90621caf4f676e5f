/*
 * Connects the store-payment handlers to Flutter and keeps them pointed at the current activity.
 * Attaching to an engine registers the single api with DonePaymentModuleSetup on the binary
 * messenger, and detaching registers null in its place. Every attach or reattach to an activity
 * writes that activity into api.u. Every detach, including one for a configuration change, clears
 * it, so after any detach callback the api holds no activity.
 */
package app.huma.plugin

import com.google.android.gms.internal.measurement.X1_2
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import unnamed.DonePaymentModuleSetup
import unnamed.PaymentSetupListener

/** Store-app payment plugin: one api holding the current activity and the pending request. */
class HumaPaymentPlugin : FlutterPlugin, ActivityAware {
    private val api = HumaPaymentApi()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        DonePaymentModuleSetup.setUp(flutterPluginBinding.binaryMessenger, api)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        DonePaymentModuleSetup.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        api.u = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        api.u = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        api.u = binding.activity
    }

    override fun onDetachedFromActivity() {
        api.u = null
    }

    /** u holds the activity and v_3 the pending payment request, as PurchaseMessageHandler reads them. */
    class HumaPaymentApi : X1_2(), PaymentSetupListener
}
