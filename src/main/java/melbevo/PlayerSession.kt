/*
 * Bundles one player's resources with the state it last reported. closed is volatile, so a close
 * set on one thread is seen on others. state starts at INITIALIZING, and progressTicker holds the
 * ticker that a DispatchRunnable compares itself against.
 */
package melbevo

import android.view.Surface
import g0.D_2
import io.flutter.view.TextureRegistry
import pigeon.PlaybackState
import pigeon.PlayerSnapshot

/** One ads player session: its ids, player, texture and surface, and what it last reported. */
class PlayerSession(
    val playerId: Long,
    val textureId: Long,
    val player: D_2,
    val textureEntry: TextureRegistry.SurfaceTextureEntry,
    val surface: Surface,
) {
    @Volatile
    var closed = false
    var state = PlaybackState.INITIALIZING
    var errorMessage: String? = null
    var lastSnapshot: PlayerSnapshot? = null
    var progressTicker: Runnable? = null
}
