/*
 * Four states, with codes 0 to 3 in declaration order.
 */
package channel

/** The media engine's own playback state, as sent in a sheyda_player snapshot. */
enum class PlayerPlaybackStateMessage(val code: Int) {
    IDLE(0),
    BUFFERING(1),
    READY(2),
    ENDED(3),
}
