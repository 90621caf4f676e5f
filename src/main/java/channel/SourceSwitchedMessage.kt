/*
 * toList gives reason, promotedVariant, restoreState and isPlaying in that order, and an absent
 * promotedVariant is sent as null.
 */
package channel

/** Sent to Dart when a sheyda_player session switched its source. */
data class SourceSwitchedMessage(
    val reason: SourceSwitchedReasonMessage,
    val promotedVariant: PlayerSourceTypeMessage?,
    val restoreState: Boolean,
    val isPlaying: Boolean,
) {
    fun toList(): List<Any?> = listOf(reason, promotedVariant, restoreState, isPlaying)
}
