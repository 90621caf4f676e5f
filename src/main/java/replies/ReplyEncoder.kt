/*
 * A successful result becomes a one-element list, and null becomes [null].
 */
package replies

/** Wraps a host API result the way a Pigeon reply carries it. */
object ReplyEncoder {
    @JvmStatic
    fun wrapValue(value: Any?): List<Any?> = listOf(value)
}
