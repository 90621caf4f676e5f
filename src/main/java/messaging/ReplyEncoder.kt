package messaging

// Wraps a host result the way the Dart side reads a reply: a one-element list holding the value.
object ReplyEncoder {
    @JvmStatic
    fun encode(result: Any?): List<Any?> = listOf(result)
}
