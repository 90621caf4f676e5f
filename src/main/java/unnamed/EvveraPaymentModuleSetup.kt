/*
 * Registers or clears handlers for three EvveraPaymentModule Pigeon channels. Each handler is an
 * EvveraPaymentHandler wrapping the given PlaybackWrapper. The plugin calls this with a wrapper
 * when an activity attaches and with null when the engine detaches.
 */
package unnamed

import app.playback.wrapper.PlaybackWrapper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** Registers the platform handlers for the module's Pigeon channels. */
object EvveraPaymentModuleSetup {
  /**
   * Created once, on the first setUp, and reused by all three channels on every later call.
   */
  private val codec = lazy(CodecInitializer(4))
  fun setUp(
    binaryMessenger: BinaryMessenger,
    api: PlaybackWrapper?,
  ) {
    // Left empty, so the separator is never added and names end at the method name.
    val messageChannelSuffix = ""
    var separatedMessageChannelSuffix = ""
    if (messageChannelSuffix.isNotEmpty()) {
      separatedMessageChannelSuffix = ".$messageChannelSuffix"
    }
    // Each block binds one channel name to the handler branch for that operationId:
    // initializePaymentConnection 0, dispose 1, purchaseProductViaEvvera 2.
    run {
      val channelName = "dev.flutter.pigeon.com.exampleco.evvera.EvveraPaymentModule.initializePaymentConnection$separatedMessageChannelSuffix"
      val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.value)
      // A null api clears this channel's handler instead of binding one.
      if (api != null) {
        channel.setMessageHandler(EvveraPaymentHandler(api, 0))
      } else {
        channel.setMessageHandler(null)
      }
    }
    run {
      val channelName = "dev.flutter.pigeon.com.exampleco.evvera.EvveraPaymentModule.dispose$separatedMessageChannelSuffix"
      val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.value)
      if (api != null) {
        channel.setMessageHandler(EvveraPaymentHandler(api, 1))
      } else {
        channel.setMessageHandler(null)
      }
    }
    run {
      val channelName = "dev.flutter.pigeon.com.exampleco.evvera.EvveraPaymentModule.purchaseProductViaEvvera$separatedMessageChannelSuffix"
      val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.value)
      if (api != null) {
        channel.setMessageHandler(EvveraPaymentHandler(api, 2))
      } else {
        channel.setMessageHandler(null)
      }
    }
  }
}
