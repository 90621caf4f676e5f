/*
 * Three profiles whose codes, 0 to 2, equal their ordinals.
 */
package pigeon.channel

/** Buffer and quality caps for a source; the player keys the caps on the ordinal. */
enum class BufferProfile(val code: Int) {
    LOW(0),
    BALANCED(1),
    HIGH(2),
}
