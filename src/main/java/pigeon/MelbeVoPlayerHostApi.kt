/*
 * Connects a host implementation to the two vast_ads_player host channels and turns each call's
 * outcome into the list a Pigeon reply carries. setUp creates both channels on the shared codec
 * and gives each a handler that decodes the arguments, calls the implementation inside wrap and
 * replies with the list wrap returns. Passing null clears both handlers, which is how an earlier
 * setUp is undone.
 */
package pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import pigeon.channel.PlatformError
import replies.ReplyEncoder
import support.ChannelNames

/** The host calls of vast_ads_player: create a player session from a URL, dispose it. */
interface MelbeVoPlayerHostApi {
    fun create(url: String, autoplay: Boolean): PlayerHandle

    fun dispose()

    companion object {
        /** Sets [api] up to serve the host channels, or removes the handlers when it is null. */
        fun setUp(binaryMessenger: BinaryMessenger, api: MelbeVoPlayerHostApi?) {
            val prefix = "dev.flutter.pigeon.vast_ads_player.MelbeVoPlayerHostApi"
            val create = BasicMessageChannel<Any?>(binaryMessenger, "$prefix.create", MelbeVoPlayerFlutterApi.codec)
            val dispose = BasicMessageChannel<Any?>(binaryMessenger, "$prefix.dispose", MelbeVoPlayerFlutterApi.codec)
            if (api == null) {
                create.setMessageHandler(null)
                dispose.setMessageHandler(null)
                return
            }
            create.setMessageHandler { message, reply ->
                val args = message as List<Any?>
                // Arguments are positional: index 0 is the URL and index 1 the autoplay flag, and
                // both casts run before wrap, outside its error handling.
                val url = args[0] as String
                val autoplay = args[1] as Boolean
                reply.reply(wrap { api.create(url, autoplay) })
            }
            dispose.setMessageHandler { _, reply -> reply.reply(wrap { api.dispose() }) }
        }

        /** A one-element list holding the result, or code, message and details of the error. */
        private fun wrap(call: () -> Any?): List<Any?> = try {
            // A Unit result is sent as null, so dispose answers [null] while create answers
            // [handle].
            ReplyEncoder.wrapValue(call().takeUnless { it == Unit })
        } catch (exception: Throwable) {
            if (exception is PlatformError) {
                listOf(exception.code, exception.message, exception.details)
            } else {
                // Any other throwable reports its simple class name and toString text, with
                // details made of "Cause: ", the cause, then the stack trace.
                listOf(exception.javaClass.simpleName, exception.toString(),
                    ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
            }
        }
    }
}
