/*
 * Handles one format change for a VideoPlayer and skips it when the player is disposed or
 * disposing. Kind 0 reports the matching quality, asks for track preparation again while at most
 * one quality is known, records or compares a frame-rate decision for the display mode, and
 * reapplies picture-in-picture parameters. The other kind only reports the matching audio track.
 * Every result reaches Flutter through the dispatcher's send methods.
 */
package app.playback

import Z.p_2 as Format
import android.app.PictureInPictureParams
import android.os.Build
import app.display.mode.AlreadyDecided
import app.display.mode.FrameRateResult
import app.display.mode.Decide as NewlyDecided
import pigeon.channel.PlayerState

/**
 * Handles a format change on the main thread: kind 0 updates the quality,
 * display mode and picture-in-picture parameters, any other kind the audio track.
 */
class FormatTask(
    val state: VideoPlayer,
    val dispatcher: PlayerEventDispatcher,
    val format: Format,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val target = state
                val exoPlayer = target.player
                if (!target.isDisposed && target.state != PlayerState.DISPOSING) {
                    val quality = PlayerEventDispatcher.pickQuality(target, format)
                    dispatcher.sendQualitySelection(target, quality)
                    // With zero or one known quality, the tracks from I() are handed over for
                    // preparation again; with two or more this step is skipped.
                    if (target.qualities.size <= 1) {
                        val tracks = exoPlayer.I()
                        dispatcher.submitTrackPreparation(target, tracks, true)
                    }
                    if (target.matchesSource) {
                        val tracks = exoPlayer.I()
                        val values = PlayerEventDispatcher.collectFrameRates(tracks)
                        val resolved = FrameRateResult.classify(values, format.y)
                        val monitor = target.bufferMonitor
                        // The first classification is stored in bufferMonitor.delegate and sent as
                        // NewlyDecided; later format changes keep that first result and send
                        // AlreadyDecided with both the stored and the new classification.
                        val previous = monitor.delegate as FrameRateResult?
                        val decision = if (previous != null) {
                            AlreadyDecided(previous, resolved)
                        } else {
                            monitor.delegate = resolved
                            NewlyDecided(resolved)
                        }
                        // The label holds the input rate followed by the track rates in brackets,
                        // each formatted by formatRate.
                        dispatcher.applyDisplayModeRequest(
                            decision,
                            "input_format(" + FrameRateResult.formatRate(format.y) + ") tracks" +
                                values.joinToString(prefix = "[", postfix = "]", transform = { FrameRateResult.formatRate(it) }),
                        )
                    }
                    if (target.pipEnabled) {
                        val activity = PlayerEventDispatcher.currentActivity()
                        val aspect = PlayerEventDispatcher.computePipAspectRatio(target)
                        // Auto-enter parameters need API 31 and an attached activity; without
                        // either, only the picture-in-picture state is reported to Flutter.
                        if (Build.VERSION.SDK_INT >= 31 && activity != null) {
                            val pipBuilder = PictureInPictureParams.Builder().setAutoEnterEnabled(true)
                            if (aspect != null) {
                                pipBuilder.setAspectRatio(aspect)
                            }
                            activity.setPictureInPictureParams(pipBuilder.build())
                        }
                        dispatcher.sendPictureInPicture(target)
                    }
                }
            }
            else -> {
                val target = state
                if (!target.isDisposed && target.state != PlayerState.DISPOSING) {
                    val audioTrack = PlayerEventDispatcher.pickAudioTrack(target, format)
                    dispatcher.sendAudioSelection(target, audioTrack)
                }
            }
        }
    }
}
