/*
 * Two source kinds, with codes 0 and 1 in declaration order.
 */
package channel

/** Where a source lives: ordinal 0 is parsed as a URI, 1 is a local file. */
enum class PlayerSourceTypeMessage(val code: Int) {
    NETWORK(0),
    FILE(1),
}
