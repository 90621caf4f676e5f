/*
 * Each constant's code equals its ordinal, from 0 to 6.
 */
package pigeon

/** State of the ads player, as the vast_ads_player Dart side numbers it. */
enum class PlaybackState(val code: Int) {
    INITIALIZING(0),
    READY(1),
    PLAYING(2),
    PAUSED(3),
    ENDED(4),
    ERROR(5),
    DISPOSED(6),
}
