/*
 * Runs after a quality list has been prepared and drops the result when the player is disposed or
 * trackGeneration no longer equals the generation the work was started for. It stores the
 * snapshot, the list and the id map, and sends the list to Flutter. It then applies a queued
 * quality id or, if there is none, reconciles the current selection with the new list and reports
 * the selected quality.
 */
package app.playback

import quality.AutoQuality
import quality.FixedQuality
import quality.QualityResult
import t0.j_2

/** Applies a prepared quality list to the player if it still belongs to the current generation. */
class TrackUpdateTask(
    val state: VideoPlayer,
    val generation: Long,
    val dispatcher: PlayerEventDispatcher,
    val snapshot: TrackSnapshot,
    val result: QualityResult,
) : () -> Unit {
    override fun invoke() {
        val target = state
        if (!target.isDisposed && target.trackGeneration == generation) {
            target.lastTrackSnapshot = snapshot
            val qualities = result.qualities
            target.qualities = qualities
            target.qualityOverrides = result.qualitiesById
            dispatcher.sendQualities(target, qualities)
            val pendingId = target.pendingQualityId
            if (pendingId != null) {
                dispatcher.selectQuality(target, pendingId)
            } else {
                val mode = target.qualitySelection
                // A fixed quality that is no longer offered falls back to auto.
                if (mode is FixedQuality && !target.qualityOverrides.containsKey(mode.qualityId)) {
                    val selector = target.trackSelector
                    val ceiling = target.qualityConfig
                    val builder = selector.d()
                    builder.h(2)
                    builder.m(2, false)
                    ceiling.apply(builder)
                    selector.b(j_2(builder))
                    target.qualitySelection = AutoQuality
                    target.pendingQualityId = null
                }
                val exoPlayer = target.player
                exoPlayer.i1()
                dispatcher.sendQualitySelection(target, PlayerEventDispatcher.pickQuality(target, exoPlayer.n0))
            }
        }
    }
}
