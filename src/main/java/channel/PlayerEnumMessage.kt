/*
 * The command codes run from 0 to 5, in declaration order.
 */
package channel

/** A media-session command forwarded to Dart. */
enum class PlayerEnumMessage(val code: Int) {
    PLAY(0),
    PAUSE(1),
    STOP(2),
    SEEK_TO(3),
    SKIP_NEXT(4),
    SKIP_PREVIOUS(5),
}
