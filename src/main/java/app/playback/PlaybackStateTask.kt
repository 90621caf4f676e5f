/*
 * Carries out four player requests against one VideoPlayer, each starting with checkSession on the
 * session id and generation. Prepare and play share the playRequested and pendingPrepareId fields:
 * a play that arrives while a prepare is pending is remembered, and pause clears it.
 * Picture-in-picture failures surface as PlatformError codes for Flutter. The prepare branch
 * returns the new prepare id; the others return Unit.
 */
package app.playback

import pigeon.channel.PlatformError
import pigeon.channel.PlayerState
import pip.PipHelper

/** Runs a player request: prepare (kind 0), enter picture-in-picture (1), play (2) or pause (other). */
class PlaybackStateTask(
    val dispatcher: PlayerEventDispatcher,
    val state: VideoPlayer,
    val sessionId: Long,
    val generation: Long,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val target = state
            PlayerEventDispatcher.checkSession(target, sessionId, generation)
            // Each prepare bumps sequence and stores it as pendingPrepareId, e.g. 4 becomes 5, and
            // 5 is returned.
            val next = target.sequence + 1L
            target.sequence = next
            target.pendingPrepareId = next
            target.state = PlayerState.INITIALIZING
            // The error fields are cleared before the snapshot, so the INITIALIZING snapshot
            // carries no error from an earlier attempt.
            target.errorCode = null
            target.errorMessage = null
            target.playbackErrorCode = null
            dispatcher.sendPlayerSnapshot(target)
            val exoPlayer = target.player
            exoPlayer.c()
            // A play requested during initialization (playRequested) is applied again after c.
            if (target.playRequested) {
                exoPlayer.y(true)
            }
            next
        }
        1 -> {
            val target = state
            PlayerEventDispatcher.checkSession(target, sessionId, generation)
            val activity = PlayerEventDispatcher.currentActivity()
                ?: throw PlatformError("pip_activity_unavailable", "Activity is not attached for picture-in-picture.", null)
            // Support is checked in two stages: supported false gives pip_unsupported, while
            // enabled false maps the reason manifest_missing to pip_manifest_missing and any other
            // reason, null included, to pip_unsupported with the text unknown.
            val support = PipHelper.checkSupport(activity, target.pipEnabled)
            val reason = support.reason
            if (!support.supported) {
                throw PlatformError("pip_unsupported", "Picture-in-picture is not supported on this device.", support.details())
            }
            if (!support.enabled) {
                val code = if (reason == "manifest_missing") "pip_manifest_missing" else "pip_unsupported"
                throw PlatformError(code, "Picture-in-picture is unavailable: " + (reason ?: "unknown") + ".", support.details())
            }
            // Any exception from enterPip becomes pip_start_failed with the exception message; a
            // false return gives the same code with the support details instead.
            val started = try {
                PipHelper.enterPip(activity, target.pipEnabled, PlayerEventDispatcher.computePipAspectRatio(target))
            } catch (e: Throwable) {
                throw PlatformError("pip_start_failed", "Failed to start picture-in-picture mode.", e.message)
            }
            if (!started) {
                throw PlatformError("pip_start_failed", "Picture-in-picture mode was rejected by platform.", support.details())
            }
            dispatcher.sendPictureInPicture(target)
            Unit
        }
        2 -> {
            val target = state
            PlayerEventDispatcher.checkSession(target, sessionId, generation)
            val exoPlayer = target.player
            // While a prepare is pending or the state is INITIALIZING, play only sets
            // playRequested and calls y(true) once, leaving the state as it is; otherwise the
            // state is set to PLAYING.
            if (target.pendingPrepareId != null || target.state == PlayerState.INITIALIZING) {
                target.playRequested = true
                exoPlayer.y(true)
                dispatcher.sendPlayerSnapshot(target)
            } else {
                target.playRequested = false
                exoPlayer.y(true)
                exoPlayer.y(true)
                target.state = PlayerState.PLAYING
                dispatcher.sendPlayerSnapshot(target)
            }
            Unit
        }
        else -> {
            val target = state
            PlayerEventDispatcher.checkSession(target, sessionId, generation)
            // Pause clears playRequested, so a later prepare does not call y(true) on its own.
            target.playRequested = false
            target.player.y(false)
            target.state = PlayerState.PAUSED
            dispatcher.sendPlayerSnapshot(target)
            Unit
        }
    }
}
