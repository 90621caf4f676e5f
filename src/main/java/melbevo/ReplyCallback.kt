/*
 * invoke ignores its argument, so any reply to the send, including null, is dropped.
 */
package melbevo

/** The callback handed to a Flutter-API send; [kind] names the event, and the reply is not used. */
class ReplyCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
