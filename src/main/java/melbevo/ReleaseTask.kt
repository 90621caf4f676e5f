/*
 * Releases in a fixed order: the player first, so it no longer renders when the surface and then
 * the texture entry behind that surface are released.
 */
package melbevo

import android.view.Surface
import g0.D_2
import io.flutter.view.TextureRegistry

/** Releases a disposed session's player, surface and texture; posted to the main thread. */
class ReleaseTask(
    val player: D_2,
    val surface: Surface,
    val textureEntry: TextureRegistry.SurfaceTextureEntry,
) : Runnable {
    // The player controller only selects this overload; it is not stored.
    constructor(player: D_2, surface: Surface, textureEntry: TextureRegistry.SurfaceTextureEntry, unused: Any?) :
        this(player, surface, textureEntry)

    override fun run() {
        player.release()
        surface.release()
        textureEntry.release()
    }
}
