/*
 * Forwards each host call straight to PlayerManager, which holds the players; this class keeps no
 * state of its own.
 */
package melbevo

import pigeon.MelbeVoPlayerHostApi
import pigeon.PlayerHandle

/** Serves the vast_ads_player host calls with the plugin's player manager. */
class MelbeVoApiImpl(val manager: PlayerManager) : MelbeVoPlayerHostApi {
    override fun create(url: String, autoplay: Boolean): PlayerHandle = manager.create(url, autoplay)

    override fun dispose() = manager.dispose()
}
