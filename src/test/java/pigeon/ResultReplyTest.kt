/*
 * Feeds ResultReply a series of raw replies and records the value each one passes to its callback.
 * Reply types 0 and 11 behave the same. An empty list gives the shared b3.i_2.a, a three-item list
 * gives a Failure whose PlatformError keeps the first item as its code, and null gives a Failure
 * with code channel-error.
 */
package pigeon

import android.support.v4.media.session.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import pigeon.channel.PlatformError

class ResultReplyTest {
    private fun answers(replyType: Int, vararg replies: Any?): List<Any?> {
        val received = ArrayList<Any?>()
        val reply = ResultReply({ received.add((it as b3.f_2).value) }, "events", replyType)
        replies.forEach { reply.reply(it) }
        return received
    }

    @Test
    fun everyReplyReachesTheCallbackAsSuccessOrError() {
        for (replyType in listOf(0, 11)) {
            val received = answers(replyType, listOf<Any?>(), listOf("code", "message", null), null)
            assertSame(b3.i_2.a, received[0])
            assertEquals("code", ((received[1] as b_2.Failure).exception as PlatformError).code)
            assertEquals("channel-error", ((received[2] as b_2.Failure).exception as PlatformError).code)
        }
    }
}
