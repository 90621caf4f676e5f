/*
 * Eleven session states whose codes, 0 to 10, follow declaration order.
 */
package pigeon.channel

/** State of a sheyda_player session. */
enum class PlayerState(val code: Int) {
    CREATING(0),
    IDLE(1),
    INITIALIZING(2),
    READY(3),
    BUFFERING(4),
    PLAYING(5),
    PAUSED(6),
    SEEKING(7),
    ERROR(8),
    DISPOSING(9),
    DISPOSED(10),
}
