package app.playback

import channel.PlayerEnumMessage as SheydaPlayerEnumC

/** Forwards a media session command to the Flutter side on the main thread. */
class CommandForwarder(
    val state: VideoPlayer,
    val dispatcher: PlayerEventDispatcher,
) : (SheydaPlayerEnumC, Long?) -> Unit {
    override fun invoke(command: SheydaPlayerEnumC, timestamp: Long?) {
        // The command is never sent inline; CommandSender runs later through runOnMainThread.
        dispatcher.runOnMainThread(CommandSender(state, dispatcher, command, timestamp))
    }
}
