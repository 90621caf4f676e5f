/*
 * Applies one boolean setting to a VideoPlayer after checkSession has been called with the session
 * id and generation. Kind 0 stores pipEnabled, pushes matching auto-enter parameters to the
 * current activity on API 31 and later, and reports picture-in-picture to Flutter. The other kinds
 * switch looping on or off and send a player snapshot only when the value actually changes.
 */
package app.playback

import android.app.PictureInPictureParams
import android.os.Build
import pigeon.channel.PlayerState

/** Updates the auto-enter picture-in-picture setting (kind 0) or the repeat setting (other kinds). */
class PipSettingTask(
    val dispatcher: PlayerEventDispatcher,
    val state: VideoPlayer,
    val sessionId: Long,
    val generation: Long,
    val enabled: Boolean,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val target = state
                PlayerEventDispatcher.checkSession(target, sessionId, generation)
                target.pipEnabled = enabled
                val activity = PlayerEventDispatcher.currentActivity()
                val aspect = PlayerEventDispatcher.computePipAspectRatio(target)
                if (Build.VERSION.SDK_INT >= 31 && activity != null) {
                    val pipBuilder = PictureInPictureParams.Builder().setAutoEnterEnabled(enabled)
                    if (aspect != null) {
                        pipBuilder.setAspectRatio(aspect)
                    }
                    activity.setPictureInPictureParams(pipBuilder.build())
                }
                // Unlike FormatTask, the builder here takes the new value, so disabling also turns
                // auto-enter off on the activity.
                dispatcher.sendPictureInPicture(target)
            }
            else -> {
                val target = state
                PlayerEventDispatcher.checkSession(target, sessionId, generation)
                val exoPlayer = target.player
                // Looping maps to repeat mode 1 and no looping to 0, so asking for the current
                // value changes nothing and sends no snapshot.
                val currentRepeatMode = if (target.isLooping) 1 else 0
                val repeatMode = if (enabled) 1 else 0
                if (currentRepeatMode != repeatMode) {
                    target.isLooping = repeatMode != 0
                    exoPlayer.O(repeatMode)
                    // Restart from the beginning if playback had already ended.
                    if (repeatMode != 0 && exoPlayer.H() == 4) {
                        exoPlayer.z0(0L, 5)
                        exoPlayer.y(true)
                        exoPlayer.y(true)
                        target.state = PlayerState.PLAYING
                    }
                    dispatcher.sendPlayerSnapshot(target)
                }
            }
        }
    }
}
