/*
 * Runs on the main thread after CommandForwarder posts it, and sends one media session command to
 * Flutter over a BasicMessageChannel. The message carries the session id, the player id, the
 * command and the optional timestamp, in that order, and nothing is sent once the player is
 * disposed.
 */
package app.playback

import io.flutter.plugin.common.BasicMessageChannel
import pigeon.ResultReply
import pigeon.SheydaPlayerFlutterApi as FlutterApiBinding
import channel.PlayerEnumMessage as SheydaPlayerEnumC
import melbevo.ReplyCallback

/** Sends a media session command to the Flutter side unless the player is disposed. */
class CommandSender(
    val state: VideoPlayer,
    val dispatcher: PlayerEventDispatcher,
    val command: SheydaPlayerEnumC,
    val timestamp: Long?,
) : () -> Unit {
    override fun invoke() {
        val target = state
        if (!target.isDisposed) {
            val api = dispatcher.flutterApi
            val sessionId = target.sessionId
            val playerId = target.playerId
            val callback = ReplyCallback(8)
            val suffix = api.messageChannelSuffix
            // The suffix is appended with a dot only when it is non-empty, e.g. suffix "a" gives
            // "...onMediaSessionCommand.a".
            val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onMediaSessionCommand" +
                if (suffix.length > 0) ".$suffix" else ""
            BasicMessageChannel<Any?>(api.binaryMessenger, channelName, FlutterApiBinding.codec)
                .send(listOf<Any?>(sessionId, playerId, command, timestamp), ResultReply(callback, channelName, 11))
        }
    }
}
