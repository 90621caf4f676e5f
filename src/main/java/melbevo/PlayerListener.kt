/*
 * Turns player callbacks for one session into PlaybackState changes on that session and publishes
 * a snapshot through the manager after each change. The play-state and playback-state callbacks
 * also start or stop the manager's progress ticker. The error callback stores a message and moves
 * the session to ERROR. Every callback returns early once the session is closed, so a disposed
 * session keeps its DISPOSED state.
 */
package melbevo

import Z.Q_2
import Z.W_2
import pigeon.PlaybackState

class PlayerListener(
    val session: PlayerSession,
    val manager: PlayerManager,
) : W_2 {
    override fun V(isPlaying: Boolean) {
        if (session.closed) return
        session.state = if (isPlaying) {
            PlaybackState.PLAYING
        } else if (session.player.H() == 4) { // 4: playback ended
            PlaybackState.ENDED
        } else {
            PlaybackState.PAUSED
        }
        manager.publishSnapshot(session)
        PlayerManager.updateProgressTimer(session, manager)
    }

    override fun c(error: Q_2) {
        if (session.closed) return
        session.state = PlaybackState.ERROR
        // The text joins error.a() and the message with a colon, and a null message leaves nothing
        // after the colon.
        session.errorMessage = "${error.a()}: ${error.message.orEmpty()}"
        manager.publishSnapshot(session)
    }

    override fun n(playbackState: Int) {
        if (session.closed) return

        when (playbackState) {
            // idle, buffering
            1, 2 -> {
                session.state = PlaybackState.INITIALIZING
                manager.publishSnapshot(session)
            }

            // ready
            3 -> {
                session.state = if (session.player.u0()) {
                    PlaybackState.PLAYING
                } else {
                    PlaybackState.READY
                }
                manager.publishSnapshot(session)
                PlayerManager.updateProgressTimer(session, manager)
            }

            // ended
            4 -> {
                session.state = PlaybackState.ENDED
                manager.publishSnapshot(session)
                PlayerManager.updateProgressTimer(session, manager)
            }
        }
    }
}
