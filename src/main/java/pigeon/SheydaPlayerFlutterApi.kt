/*
 * Holds the messenger and channel suffix for sheyda_player calls to Dart; the codec of kind 4 is
 * built once, on first use, and the host channels use it too.
 */
package pigeon

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import unnamed.PigeonMessageCodec

/** The Dart side of sheyda_player: where snapshots and the other player events are sent. */
class SheydaPlayerFlutterApi(
    val binaryMessenger: BinaryMessenger,
    val messageChannelSuffix: String = "",
) {
    companion object {
        val codec: MessageCodec<Any?> by lazy { PigeonMessageCodec(4) }
    }
}
