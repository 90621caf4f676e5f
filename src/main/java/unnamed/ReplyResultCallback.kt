/*
 * Adapts a channel reply into a one-argument function that wraps each result with ReplyEncoder and
 * sends it once per call.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import replies.ReplyEncoder

class ReplyResultCallback(
    val reply: BasicMessageChannel.Reply<Any?>,
    val mode: Int,
) : (Any?) -> Unit {
    /**
     * Mode 1 requires a Boolean and every other mode requires a Map. A result of another type
     * throws on the cast before reply is called.
     */
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                result as Map<*, *>
                val wrapped = ReplyEncoder.wrapValue(result)
                reply.reply(wrapped)
            }

            1 -> {
                result as kotlin.Boolean
                val wrapped = ReplyEncoder.wrapValue(result)
                reply.reply(wrapped)
            }

            else -> {
                result as Map<*, *>
                val wrapped = ReplyEncoder.wrapValue(result)
                reply.reply(wrapped)
            }
        }
    }
}
