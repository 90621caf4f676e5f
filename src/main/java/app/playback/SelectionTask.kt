/*
 * Applies a selection request from Flutter to a VideoPlayer after checkSession, reading the
 * payload according to kind. Audio and quality requests are maps with a mode string; they are
 * ignored while isPlaying is true and otherwise rejected with a PlatformError when invalid. The
 * auto and off modes reconfigure the track selector here, while a specific track or a fixed
 * quality is handed to the dispatcher. The options branch feeds new PlayerOptions to an existing
 * holder or builds a media session, registers it in SessionHolder.current and stores it on the
 * player; null options release the holder.
 */
package app.playback

import a0.f_2
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import audio.AutoAudioSelection
import audio.OffAudioSelection
import audio.SpecificAudioSelection
import e0.k_2
import i1.B_2
import i1.v_2
import app.playback.wrapper.t_2
import java.util.Locale
import m2.A0_2
import mediasession.SessionHolder
import pigeon.channel.PlatformError
import pigeon.channel.PlayerOptions
import quality.AutoQuality
import quality.FixedQuality
import session.EventSinks
import session.SessionCallbackHandler
import t0.j_2

/**
 * Applies an audio track selection (kind 0), a quality selection (kind 1)
 * or the media session options (any other kind).
 */
class SelectionTask(
    val dispatcher: PlayerEventDispatcher,
    val state: VideoPlayer,
    val sessionId: Long,
    val generation: Long,
    val payload: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val target = state
                val request = payload as Map<String, Any?>
                val off = OffAudioSelection
                val auto = AutoAudioSelection
                PlayerEventDispatcher.checkSession(target, sessionId, generation)
                val selector = target.trackSelector
                if (!target.isPlaying) {
                    // The mode is trimmed and lower-cased with Locale.ROOT, so " Auto " matches
                    // auto. A missing or unknown mode leads to the error below, but only when the
                    // player is not playing.
                    val mode = request["mode"]?.toString()?.trim()?.lowercase(Locale.ROOT)
                    val choice: Any? = when (mode) {
                        "auto" -> auto
                        "off" -> off
                        "specific" -> {
                            val trackId = request["trackId"]?.toString()?.trim()
                            // A blank or missing trackId makes the choice null, so specific
                            // without an id is rejected like an unknown mode.
                            if (!trackId.isNullOrEmpty()) SpecificAudioSelection(trackId) else null
                        }
                        else -> null
                    }
                    if (choice == null) {
                        throw PlatformError("invalid_audio_track_selection", "Audio track selection payload is invalid.", null)
                    }
                    when (choice) {
                        is AutoAudioSelection -> {
                            // The auto and off branches build the same parameters except for the
                            // second argument to m(1, ...), false for auto and true for off, and
                            // both clear pendingAudioTrackId.
                            val builder = selector.d()
                            builder.h(1)
                            builder.m(1, false)
                            selector.b(j_2(builder))
                            target.setAudioSelection(auto)
                            target.pendingAudioTrackId = null
                            val exoPlayer = target.player
                            exoPlayer.i1()
                            dispatcher.sendAudioSelection(target, PlayerEventDispatcher.pickAudioTrack(target, exoPlayer.o0))
                        }
                        is OffAudioSelection -> {
                            val builder = selector.d()
                            builder.h(1)
                            builder.m(1, true)
                            selector.b(j_2(builder))
                            target.setAudioSelection(off)
                            target.pendingAudioTrackId = null
                            // With audio off, the reported track is the first entry of audioTracks
                            // still marked selected, or null when there is none.
                            val offTrack = target.audioTracks.firstOrNull { it.isSelected }
                            dispatcher.sendAudioSelection(target, offTrack)
                        }
                        is SpecificAudioSelection -> {
                            dispatcher.selectAudioTrack(target, choice.trackId)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            1 -> {
                val target = state
                val request = payload as Map<String, Any?>
                val auto = AutoQuality
                PlayerEventDispatcher.checkSession(target, sessionId, generation)
                if (!target.isPlaying) {
                    val mode = request["mode"]?.toString()?.trim()?.lowercase(Locale.ROOT)
                    val choice: Any? = when (mode) {
                        "auto" -> auto
                        "fixed" -> {
                            val qualityId = request["qualityId"]?.toString()?.trim()
                            // As with audio, a fixed mode whose qualityId is blank or missing is
                            // treated as invalid.
                            if (!qualityId.isNullOrEmpty()) FixedQuality(qualityId) else null
                        }
                        else -> null
                    }
                    if (choice == null) {
                        throw PlatformError("invalid_quality_selection", "Quality selection payload is invalid.", null)
                    }
                    when (choice) {
                        is AutoQuality -> {
                            val selector = target.trackSelector
                            val ceiling = target.qualityConfig
                            val builder = selector.d()
                            builder.h(2)
                            builder.m(2, false)
                            // qualityConfig is applied to the builder after h(2) and m(2, false),
                            // so its settings are part of the parameters handed to the selector.
                            ceiling.apply(builder)
                            selector.b(j_2(builder))
                            target.qualitySelection = auto
                            // Clearing pendingQualityId drops any queued quality id. Otherwise
                            // TrackUpdateTask would select it again when the next list arrives.
                            target.pendingQualityId = null
                            val exoPlayer = target.player
                            exoPlayer.i1()
                            dispatcher.sendQualitySelection(target, PlayerEventDispatcher.pickQuality(target, exoPlayer.n0))
                        }
                        is FixedQuality -> {
                            dispatcher.selectQuality(target, choice.qualityId)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val target = state
                val options = payload as PlayerOptions?
                PlayerEventDispatcher.checkSession(target, sessionId, generation)
                // The field is cleared before release, so target.holder is already null while the
                // old holder is released.
                if (options == null) {
                    val holder = target.holder
                    target.holder = null
                    holder?.release()
                } else {
                    val holder = target.holder
                    // An existing holder that is not dispatching takes the options through its
                    // queue; otherwise a new media session is built, reusing sessionPlayer if one
                    // exists.
                    if (holder != null && !holder.dispatching) {
                        (holder.queue as EventSinks).submit(options)
                    } else {
                        var sessionPlayer = target.sessionPlayer
                        if (sessionPlayer == null) {
                            // The session player is created once per VideoPlayer and is given a
                            // CommandForwarder, the path by which media session commands are sent
                            // to Flutter.
                            sessionPlayer = EventSinks(target.player, options, CommandForwarder(target, dispatcher))
                            target.sessionPlayer = sessionPlayer
                        }
                        sessionPlayer.submit(options)
                        val context = dispatcher.appContext
                        // Any globally held session is released before the new handler replaces it
                        // in SessionHolder.current.
                        SessionHolder.current?.release()
                        val tokenExtras = Bundle()
                        val sessionExtras = Bundle()
                        val emptyList = A0_2.y
                        val defaultSize = B_2.A.get() as Int
                        // Older platforms get at least 320dp.
                        val maxSize = if (Build.VERSION.SDK_INT < 27) {
                            // Below API 27 the size is the larger of the default and 320dp in
                            // pixels, e.g. a default of 256 with 320dp converting to 640 pixels
                            // gives 640; on API 27 and later the default is used unchanged.
                            maxOf(defaultSize, TypedValue.applyDimension(1, 320.0f, context.resources.displayMetrics).toInt())
                        } else {
                            defaultSize
                        }
                        val loaderOptions = f_2()
                        loaderOptions.c = context
                        // loaderOptions.a is set to -1 and then overwritten, so only maxSize takes
                        // effect.
                        loaderOptions.a = -1
                        loaderOptions.a = maxSize
                        loaderOptions.b = true
                        val dataLoader = k_2(loaderOptions)
                        val cachedLoader = t_2(18, dataLoader)
                        val mediaSession = v_2(context, sessionPlayer, emptyList, emptyList, emptyList, tokenExtras, sessionExtras, cachedLoader)
                        val handler = SessionCallbackHandler()
                        handler.lock = mediaSession
                        handler.queue = sessionPlayer
                        SessionHolder.current = handler
                        target.holder = handler
                    }
                }
            }
        }
    }
}
