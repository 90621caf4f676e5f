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
    fun submit(options: PlayerOptions) {
        this.options = options
    }

    override fun play() {
        super.play()
        commands(PlayerEnumMessage.PLAY, null)
    }
}
