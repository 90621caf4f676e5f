/*
 * A session player that keeps the latest options and reports each transport command to Dart
 * through a CommandForwarder.
 */
package session

import app.playback.CommandForwarder
import channel.PlayerEnumMessage
import g0.D_2
import mediasession.SessionPlayer
import pigeon.channel.PlayerOptions

/**
 * The player a media session drives: it holds the latest options and forwards the session's
 * commands to Dart.
 */
class EventSinks(val player: D_2, var options: PlayerOptions, val commands: CommandForwarder) : SessionPlayer() {
    /**
     * Only replaces the stored options; nothing is forwarded.
     */
    fun submit(options: PlayerOptions) {
        this.options = options
    }

    /**
     * Play, pause and stop run the base behaviour first, then forward the command with no
     * argument.
     */
    override fun play() {
        super.play()
        commands(PlayerEnumMessage.PLAY, null)
    }

    override fun pause() {
        super.pause()
        commands(PlayerEnumMessage.PAUSE, null)
    }

    override fun stop() {
        super.stop()
        commands(PlayerEnumMessage.STOP, null)
    }

    /**
     * Seek and skip forward only, skipping the base behaviour; seekTo passes its position in
     * milliseconds as the argument.
     */
    override fun seekTo(positionMs: Long) = commands(PlayerEnumMessage.SEEK_TO, positionMs)

    override fun seekToNext() = commands(PlayerEnumMessage.SKIP_NEXT, null)

    override fun seekToPrevious() = commands(PlayerEnumMessage.SKIP_PREVIOUS, null)
}
