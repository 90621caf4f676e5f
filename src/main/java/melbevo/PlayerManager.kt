/*
 * Runs one player session at a time and reports its state to Dart. create disposes any earlier
 * session, builds a player that draws onto a surface-texture surface, wraps both in a
 * PlayerSession with fresh ids, attaches a PlayerListener and publishes an INITIALIZING snapshot.
 * dispose marks the session closed, stops its ticker, posts a ReleaseTask and publishes DISPOSED.
 * publishSnapshot drops snapshots equal to the last one sent. updateProgressTimer keeps a single
 * delayed ticker on the main handler, and only while the session is open and u0() is true.
 */
package melbevo

import Z.H_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import g0.D_2
import g0.m_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.view.TextureRegistry
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import pigeon.PlaybackState
import pigeon.PlayerHandle
import pigeon.PlayerSnapshot
import pigeon.ResultReply
import pigeon.MelbeVoPlayerFlutterApi
import dispatch.DispatchRunnable

/**
 * Owns the single active player session, which renders into a Flutter texture.
 */
class PlayerManager(
    context: Context,
    val textureRegistry: TextureRegistry,
    val flutterApi: MelbeVoPlayerFlutterApi,
) {
    val context: Context = context.applicationContext
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both counters start at 0 and are incremented before use, so the first create returns ids 1
     * and 1 and the second returns 2 and 2.
     */
    val nextPlayerId = AtomicLong(0)
    val nextTextureId = AtomicLong(0)

    @Volatile
    var activeSession: PlayerSession? = null

    companion object {
        private const val PROGRESS_INTERVAL_MS = 250L

        @JvmStatic
        fun updateProgressTimer(session: PlayerSession, manager: PlayerManager) {
            val isPlaying = !session.closed && session.player.u0()
            // An existing ticker is kept rather than posted again. The weak reference lets a
            // closed session be collected while a ticker is still pending.
            if (isPlaying && session.progressTicker == null) {
                val sessionRef = WeakReference(session)
                val ticker = DispatchRunnable(sessionRef, 2, manager)
                session.progressTicker = ticker
                manager.mainHandler.postDelayed(ticker, PROGRESS_INTERVAL_MS)
            } else if (!isPlaying) {
                session.progressTicker?.let { ticker ->
                    session.progressTicker = null
                    manager.mainHandler.removeCallbacks(ticker)
                }
            }
        }
    }

    fun publishSnapshot(session: PlayerSession) {
        val player = session.player
        // Besides the marker, a duration of zero or less becomes null, as does the duration of any
        // closed session: 0 gives null and 15000 gives 15000.
        val duration = if (session.closed) null else player.duration.takeUnless { d ->
            // -9223372036854775807 marks an unknown duration
            d == -9223372036854775807L || d <= 0
        }
        val snapshot = PlayerSnapshot(
            playerId = session.playerId,
            textureId = session.textureId,
            state = session.state,
            position = if (session.closed) 0L else player.d0(),
            duration = duration,
            error = session.errorMessage,
            isPlaying = session.state == PlaybackState.PLAYING,
        )
        // Equal snapshots are dropped, so repeated callbacks with no visible change send nothing
        // to Dart.
        if (snapshot == session.lastSnapshot) return
        session.lastSnapshot = snapshot

        // Send the snapshot to Dart over the Pigeon onSnapshot channel.
        // Any reply is handled by ResultReply, and the callback ignores it.
        val callback: (Any?) -> Unit = { }
        val suffix = flutterApi.messageChannelSuffix
        // A suffix of x gives a channel ending in onSnapshot.x, and with no suffix the name ends
        // at onSnapshot.
        val separatedSuffix = if (suffix.length > 0) ".$suffix" else ""
        val channelName =
            "dev.flutter.pigeon.vast_ads_player.MelbeVoPlayerFlutterApi.onSnapshot$separatedSuffix"
        BasicMessageChannel<Any?>(flutterApi.binaryMessenger, channelName, MelbeVoPlayerFlutterApi.codec)
            .send(X1.f_2.u(snapshot), ResultReply(callback, channelName, 0))
    }

    fun create(url: String, shouldAutoPlay: Boolean): PlayerHandle {
        // Any earlier session is closed and reported as DISPOSED before the new one is built.
        dispose()

        val exoBuilder = m_2(context, a0.d_2(context, 1), a0.d_2(context, 2))
        // The builder may only be used once.
        android.support.v4.media.session.b_2.v(!exoBuilder.A)
        exoBuilder.A = true
        val exoPlayer = D_2(exoBuilder)
        exoPlayer.Y0(Z.d_2(3, 0, 1, 1, 0, false, true), true)

        val textureEntry = textureRegistry.createSurfaceTexture()
        val surface = Surface(textureEntry.surfaceTexture())

        val playerId = nextPlayerId.incrementAndGet()
        val textureId = nextTextureId.incrementAndGet()
        val session = PlayerSession(playerId, textureId, exoPlayer, textureEntry, surface)
        exoPlayer.b1(surface)
        val listener = PlayerListener(session, this)
        exoPlayer.G.a(listener)

        exoPlayer.a0(H_2.b(url))
        exoPlayer.y(shouldAutoPlay)
        exoPlayer.c()
        session.state = PlaybackState.INITIALIZING
        publishSnapshot(session)
        activeSession = session

        // The handle carries the manager's own texture counter and the registry's entry id, which
        // are separate numbers.
        return PlayerHandle(playerId, textureId, textureEntry.id())
    }

    fun dispose() {
        val session = activeSession ?: return
        if (session.closed) {
            activeSession = null
            return
        }
        // Setting closed first makes later listener callbacks return early and makes the final
        // snapshot report position 0 and no duration.
        session.closed = true
        session.state = PlaybackState.DISPOSED
        session.progressTicker?.let { ticker ->
            session.progressTicker = null
            mainHandler.removeCallbacks(ticker)
        }
        mainHandler.post(ReleaseTask(session.player, session.surface, session.textureEntry))
        publishSnapshot(session)
        activeSession = null
    }
}
