/*
 * Builds a playback session for Dart. It assembles a player from a builder, track selector and
 * HTTP and media source factories, renders it into a new texture, and hooks its listeners to a
 * runner on the main looper. It then replaces the dispatcher's current session and runs the first
 * callback action before returning the ids. At most one session is current, and the previous one
 * is released first.
 */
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
        val context = playerManager.appContext
        val builder = g0.m_2(context, a0.d_2(context, 1), a0.d_2(context, 2))
        val trackSelector = t0.q_2()
        val httpFactory = e0.q_2()
        val mediaSourceFactory = y0.J_2(context)
        // The media source factory gets its HTTP factory and retry policy before the builder takes
        // it.
        mediaSourceFactory.dataSourceFactory = httpFactory
        mediaSourceFactory.loadErrorPolicy = app.playback.HttpRetryPolicy(-1)
        builder.trackSelector = trackSelector
        builder.mediaSourceFactory = mediaSourceFactory
        android.support.v4.media.session.b_2.v(!builder.A)
        builder.A = true
        val exoPlayer = g0.D_2(builder)
        exoPlayer.Y0(app.playback.PlayerDefaults.DEFAULTS, true)
        // Every session gets its own texture entry, and that entry's id is the texture id sent
        // back to Dart.
        val textureEntry = playerManager.textureRegistry.createSurfaceTexture()
        // One surface wraps the entry's SurfaceTexture and goes both to the player and to the
        // session, which keeps it.
        val surface = Surface(textureEntry.surfaceTexture())
        exoPlayer.b1(surface)
        // incrementAndGet on the dispatcher's counters gives each new session a fresh session id
        // and player id.
        val session = VideoPlayer(
            playerManager.sessionIdCounter.incrementAndGet(),
            playerManager.playerIdCounter.incrementAndGet(),
            exoPlayer,
            textureEntry,
            surface,
            trackSelector,
            t0.j_2(t0.i_2(null)),
            httpFactory,
            mediaSourceFactory,
        )
        // Player work for this session is posted to the main looper, and run calls made on it
        // execute inline.
        val runner = TaskRunner(Handler(Looper.getMainLooper()))
        session.taskRunner = runner
        // The renderer and the format listener share the session's runner and dispatcher, so their
        // callbacks land on the main looper too.
        val renderer = PlayerRenderer(runner, session, playerManager)
        session.renderer = renderer
        exoPlayer.G.a(renderer)
        exoPlayer.h0(FormatListener(runner, session, playerManager))
        // The previous current session, if any, is released before the new one is stored.
        playerManager.currentSession?.let { playerManager.releasePlayer(it, false) }
        playerManager.currentSession = session
        // run waits until the first callback action has finished, so it completes before the ids
        // are returned.
        runner.run(app.playback.CallbackAction(session, 0, playerManager))
        // Answers the session id, player id and texture id, in that order.
        return PlayerRangeMessage(session.sessionId, session.playerId, textureEntry.id())
    }
}
