/*
 * Binds or clears the handlers for two DonePaymentModule Pigeon channels, dispose and
 * purchaseProductViaEvvera. A non-null api attaches a PurchaseMessageHandler with index 0 for
 * dispose or 1 for purchase. A null api removes both handlers.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** Registers the platform handlers for the module's Pigeon channels. */
object DonePaymentModuleSetup {
  /**
   * Built on first access, then shared by both channels and by every later setUp call.
   */
  private val codec = lazy(CodecInitializer(1))
  fun setUp(binaryMessenger: BinaryMessenger, api: PaymentSetupListener?) {
    // The suffix is empty, so channel names end at the method name; a suffix "x" would append
    // ".x".
    val messageChannelSuffix = ""
    var separatedMessageChannelSuffix = ""
    if (messageChannelSuffix.isNotEmpty()) {
      separatedMessageChannelSuffix = ".$messageChannelSuffix"
    }
    run {
      val channelName = "dev.flutter.pigeon.com.exampleco.evvera.DonePaymentModule.dispose$separatedMessageChannelSuffix"
      val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.value)
      if (api != null) {
        channel.setMessageHandler(PurchaseMessageHandler(api, 0))
      } else {
        channel.setMessageHandler(null)
      }
    }
    run {
      val channelName = "dev.flutter.pigeon.com.exampleco.evvera.DonePaymentModule.purchaseProductViaEvvera$separatedMessageChannelSuffix"
      val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.value)
      if (api != null) {
        channel.setMessageHandler(PurchaseMessageHandler(api, 1))
      } else {
        channel.setMessageHandler(null)
      }
    }
  }
}
