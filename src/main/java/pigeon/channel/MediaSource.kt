/*
 * A data record of one sheyda_player snapshot: a sequence number, state, positions in milliseconds
 * and nullable duration, error and seek fields.
 */
package pigeon.channel

import channel.PlayerPlaybackStateMessage

/** One sheyda_player snapshot sent to Dart on onPlayerSnapshot. */
data class MediaSource(
    val sessionId: Long,
    val playerId: Long,
    val sequence: Long,
    val state: PlayerState,
    val playbackState: PlayerPlaybackStateMessage,
    val playWhenReady: Boolean,
    val positionMs: Long,
    val bufferedPositionMs: Long,
    val durationMs: Long?,
    val isPlaying: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
    val seekTarget: Long?,
) {
    /**
     * The list follows declaration order, so a field's index here is the position it is sent at,
     * and both sides must agree on it.
     */
    fun toList(): List<Any?> = listOf(
        sessionId, playerId, sequence, state, playbackState, playWhenReady, positionMs,
        bufferedPositionMs, durationMs, isPlaying, errorCode, errorMessage, seekTarget,
    )
}
