/*
 * Media-session display options, together with the positional list the codec writes.
 */
package pigeon.channel

/** Media-session options of a sheyda_player session. */
data class PlayerOptions(
    val title: String,
    val subtitle: String?,
    val artworkUrl: String?,
    val showPlayPause: Boolean,
    val showSeek: Boolean,
    val showSkipNext: Boolean,
    val showSkipPrevious: Boolean,
) {
    /**
     * Fields go out in declaration order, with a missing subtitle or artwork URL sent as a null
     * entry.
     */
    fun toList(): List<Any?> =
        listOf(title, subtitle, artworkUrl, showPlayPause, showSeek, showSkipNext, showSkipPrevious)
}
