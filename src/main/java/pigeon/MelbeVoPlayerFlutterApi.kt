/*
 * Holds the messenger and optional channel-name suffix for vast_ads_player calls to Dart, with one
 * codec of kind 2 that is built on first use and shared by every instance.
 */
package pigeon

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import unnamed.PigeonMessageCodec

/** The Dart side of vast_ads_player: where snapshots are sent. */
class MelbeVoPlayerFlutterApi(
    val binaryMessenger: BinaryMessenger,
    val messageChannelSuffix: String = "",
) {
    companion object {
        val codec: MessageCodec<Any?> by lazy { PigeonMessageCodec(2) }
    }
}
