package player

import android.os.Handler
import android.os.Looper
import android.view.Surface
import app.playback.FormatListener
import app.playback.PlayerEventDispatcher
import app.playback.PlayerRenderer
import app.playback.VideoPlayer
import channel.PlayerRangeMessage
import pigeon.channel.PlayerApi
import threading.TaskRunner

/** The host API behind the player channels: it creates sessions and hands them to [playerManager]. */
class PlayerApiImpl(val playerManager: PlayerEventDispatcher) : PlayerApi {
    /**
     * Creates a player on a new texture, disposes the current session and makes the new one current.
     * Answers the session, player and texture ids.
     */
    fun createPlayer(): PlayerRangeMessage {
        val manager = playerManager
        val context = manager.appContext
        val builder = g0.m_2(context, a0.d_2(context, 1), a0.d_2(context, 2))
        val trackSelector = t0.q_2()
        val httpFactory = e0.q_2()
        val mediaSourceFactory = y0.J_2(context)
        mediaSourceFactory.dataSourceFactory = httpFactory
        mediaSourceFactory.loadErrorPolicy = app.playback.HttpRetryPolicy(-1)
        builder.trackSelector = trackSelector
        builder.mediaSourceFactory = mediaSourceFactory
        android.support.v4.media.session.b_2.v(!builder.A)
        builder.A = true
        val exoPlayer = g0.D_2(builder)
        exoPlayer.Y0(app.playback.PlayerDefaults.DEFAULTS, true)
        val textureEntry = manager.textureRegistry.createSurfaceTexture()
        val surface = Surface(textureEntry.surfaceTexture())
        exoPlayer.b1(surface)
        val session = VideoPlayer(
            manager.sessionIdCounter.incrementAndGet(),
            manager.replaceCounter.incrementAndGet(),
            exoPlayer,
            textureEntry,
            surface,
            trackSelector,
            t0.j_2(t0.i_2(null)),
            httpFactory,
            mediaSourceFactory,
        )
        val runner = TaskRunner(Handler(Looper.getMainLooper()))
        session.sink = runner
        val renderer = PlayerRenderer(runner, session, manager)
        session.renderer = renderer
        exoPlayer.G.a(renderer)
        exoPlayer.h0(FormatListener(runner, session, manager))
        manager.currentSession?.let { manager.releasePlayer(it, false) }
        manager.currentSession = session
        runner.run(app.playback.CallbackAction(session, 0, manager))
        return PlayerRangeMessage(session.textureId, session.playerId, textureEntry.id())
    }
}
