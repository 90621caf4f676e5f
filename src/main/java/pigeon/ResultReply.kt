package pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.sentry.protocol.SentryId
import io.sentry.util.LazyEvaluator
import pigeon.channel.PlatformError

class ResultReply : BasicMessageChannel.Reply<Any?>, LazyEvaluator.Evaluator<Any?> {
  val replyType: Int
  val channelName: String
  val callback: ((Any?) -> Unit)?

  constructor(channelName: String) {
    // The one-argument form always uses reply type 1 and has no callback.
    this.replyType = 1
    this.channelName = channelName
    this.callback = null
  }

  constructor(callback: (Any?) -> Unit, channelName: String, replyType: Int) {
    this.replyType = replyType
    this.channelName = channelName
    this.callback = callback
  }

  override fun evaluate(): Any? = SentryId.b(channelName)

  override fun reply(reply: Any?) {
    // Every reply type is answered alike. A list with more than one entry is an error of code,
    // message and details, and a shorter list means success. A non-list reply means the channel
    // was unreachable.
    if (reply is List<*>) {
        if (reply.size > 1) {
            callback?.invoke(b3.f_2.a(android.support.v4.media.session.b_2.A(PlatformError(
                reply[0] as String,
                reply[1] as String,
                reply[2] as String?
            ))))
        } else {
            callback?.invoke(b3.f_2.a(b3.i_2.a))
        }
    } else {
        callback?.invoke(b3.f_2.a(android.support.v4.media.session.b_2.A(PlatformError("channel-error", "Unable to establish connection on channel: '$channelName'.", ""))))
    }
  }
}
