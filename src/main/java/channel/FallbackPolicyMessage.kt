/*
 * The codes 0 to 2 match the ordinals in declaration order.
 */
package channel

/** Which errors may switch to the fallback source: decoder-type errors, any but manual, always. */
enum class FallbackPolicyMessage(val code: Int) {
    DECODER_ERRORS(0),
    ANY_ERROR(1),
    ALWAYS(2),
}
