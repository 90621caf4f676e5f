/*
 * Connects one current video playback session to the Flutter side. It tracks which session is
 * current, applies audio, quality and display-mode choices to the player, and pushes state changes
 * to Dart over pigeon message channels. Callers first resolve or validate a session with getPlayer
 * or checkSession, then change it through methods such as selectAudioTrack or selectQuality. Those
 * changes end in a send method that compares the outgoing value with the matching lastSent field
 * on the session and sends only when it differs. Track preparation tasks go to a single-thread
 * executor that is recreated after shutdown, while screen-on handling and the progress ticker use
 * the main-thread handler.
 */
package app.playback

import Z.B_2
import Z.C_2
import Z.D0_2
import Z.E0_2
import Z.E_2
import Z.H_2
import Z.J0_2
import Z.K0_2
import Z.K_2
import Z.Q_2

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.Display

import audio.AudioTrack
import audio.AutoAudioSelection
import audio.OffAudioSelection
import audio.SelectorComparator
import audio.SelectorFunction
import audio.SpecificAudioSelection

import pigeon.ResultReply as ChannelReply

import app.display.mode.NoSwitchReason as DecisionReason
import app.display.mode.DisplayModeInfo
import app.display.mode.DisplayModeController as DisplayModeSwitcher
import app.display.mode.KnownFrameRate as FixedFrameRate
import framerate.MatchPreference
import app.display.mode.Decide as ModeChangeRequest
import app.display.mode.FrameRateNoSwitch as ModeRejected
import app.display.mode.AlreadyDecided
import app.display.mode.FrameRateResult as ModeState
import app.display.mode.ModeSwitch
import app.display.mode.NoFrameRate as NoModeChange
import app.display.mode.NoFrameRate as UnknownFrameRate
import app.display.mode.VariableFrameRate

import g0.D_2

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.view.TextureRegistry

import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

import kotlin.math.abs
import kotlin.math.max

import m2.A0_2

import pigeon.channel.PlatformError
import channel.PlayerSourceMessage as PlaybackSource
import channel.PlayerPlaybackStateMessage as PlaybackState
import pigeon.channel.MediaSource as PlayerSnapshot
import pigeon.channel.PlayerState
import pigeon.SheydaPlayerFlutterApi
import channel.SourceSwitchedReasonMessage as SourceSwitchReason
import channel.SourceSwitchedMessage as SourceSwitchedEvent
import channel.PlayerSourceTypeMessage as SourceType

import plugin.ActivityHolder

import q0.n0_2

import quality.AutoQuality
import quality.FixedQuality
import quality.QualityOption

import melbevo.ReplyCallback

import support.PigeonSupport

import dispatch.DispatchRunnable

/**
 * Every PlaybackSession in this file is a VideoPlayer, and the dispatcher reads and writes that
 * object's state fields directly rather than through methods.
 */
typealias PlaybackSession = VideoPlayer

/**
 * Holds at most one session in currentSession, and getPlayer refuses requests naming any other
 * session or player id. The screen fields and frameRateSwitcher are not per session, so they
 * outlive a released player and are undone by releaseScreenLock and by the restore step in
 * applyDisplayModeRequest.
 */
class PlayerEventDispatcher(context: Context, val textureRegistry: TextureRegistry, val flutterApi: SheydaPlayerFlutterApi) {
    /**
     * Only the application context is kept, not the context passed in.
     */
    val appContext: Context = context.applicationContext
    /**
     * Both counters start at 0; AtomicLong lets threads take values without locking.
     */
    val sessionIdCounter = AtomicLong(0L)
    val playerIdCounter = AtomicLong(0L)

    /**
     * Volatile, so a replacement made by obtainExecutor under its lock is visible to readers that
     * do not hold the lock; call obtainExecutor rather than reading this field to get an executor
     * that accepts work.
     */
    @Volatile
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper; runOnMainThread posts here, and sendPlayerSnapshot posts and
     * removes the progress ticker here.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Volatile, so a write is visible to any thread reading it. In this file only releasePlayer
     * clears it, and only while it still points at the released session.
     */
    @Volatile
    @JvmField
    var currentSession: PlaybackSession? = null
    /**
     * The activity whose window received flag 128 from updateScreenWakeLock, or null when no flag
     * is owned.
     */
    var screenActivity: Activity? = null
    /**
     * True when flag 128 was already present before this class added it; releaseScreenLock then
     * leaves the flag in place.
     */
    var screenFlagWasSet: Boolean = false
    /**
     * True while this class owns the screen flag; releaseScreenLock does nothing while it is
     * false.
     */
    var screenFlagApplied: Boolean = false
    /**
     * Keeps the baseline mode, active mode, owning activity, restore id and saved mode between
     * calls to applyDisplayModeRequest.
     */
    @JvmField
    internal val frameRateSwitcher = DisplayModeSwitcher()

    @Synchronized
    fun obtainExecutor(): ExecutorService {
        val current = this.executor
        if (!current.isShutdown && !current.isTerminated) {
            return current
        }
        val service = Executors.newSingleThreadExecutor()
        this.executor = service
        return service
    }

    /**
     * Runs the action inline when already on the main looper, so the caller sees its effects
     * before returning; from any other thread it is posted and runs later.
     */
    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            return
        }
        mainHandler.post(object : Runnable {
            override fun run() {
                action()
            }
        })
    }

    /**
     * True only for a session that is still current, not disposed, has no pending prepare id and
     * no pending request, is in PLAYING state, and whose player.u0() is true. sendPlayerSnapshot
     * uses it to start or stop the progress ticker.
     */
    fun shouldKeepScreenOn(session: PlaybackSession): Boolean {
        if (!session.isDisposed && this.currentSession === session && session.pendingPrepareId == null && session.pendingRequest == null && session.state == PlayerState.PLAYING) {
            return session.player.u0()
        }
        return false
    }

    /**
     * Keeps flag 128 on the current activity's window while player.u0() is true and removes it
     * otherwise; a null or disposed session only releases. The first call records in
     * screenFlagWasSet whether the flag was already there and sets screenFlagApplied. Later calls
     * on the same activity only re-add a missing flag, so the recorded original state survives for
     * releaseScreenLock.
     */
    fun updateScreenWakeLock(session: PlaybackSession?) {
        if (session == null || session.isDisposed) {
            releaseScreenLock(currentActivity())
            return
        }
        val shouldKeepOn = session.player.u0()
        val activity = currentActivity()
        if (shouldKeepOn && activity != null) {
            val currentLockActivity = screenActivity
            // Moving to another activity releases the old one first. That clears
            // screenFlagApplied, so the code below then records the new window's own flag state.
            if (currentLockActivity != null && currentLockActivity != activity) {
                releaseScreenLock(currentLockActivity)
            }
            if (screenFlagApplied) {
                val attributes = activity.window.attributes
                val alreadySet = (attributes.flags and 128) != 0
                if (!alreadySet) {
                    activity.window.addFlags(128)
                }
                screenActivity = activity
                return
            }
            val flags = activity.window.attributes.flags
            val alreadySet = (flags and 128) != 0
            screenFlagWasSet = alreadySet
            if (!alreadySet) {
                activity.window.addFlags(128)
            }
            screenActivity = activity
            screenFlagApplied = true
            return
        }
        // Also reached when there is no activity; releaseScreenLock then uses screenActivity if
        // one was recorded.
        releaseScreenLock(activity)
    }

    /**
     * Undoes updateScreenWakeLock. The flag is cleared on screenActivity, or on the passed
     * activity when none was recorded, and only when it was not set before this class added it.
     * All three fields return to their empty state either way.
     */
    fun releaseScreenLock(activity: Activity?) {
        if (!this.screenFlagApplied) {
            return
        }
        val targetActivity = this.screenActivity ?: activity
        if (targetActivity != null && !this.screenFlagWasSet) {
            targetActivity.window.clearFlags(128)
        }
        this.screenActivity = null
        this.screenFlagWasSet = false
        this.screenFlagApplied = false
    }

    /**
     * Resolves a channel call to the current session. Both ids must match currentSession, so after
     * a release or a newer session the caller gets PlatformError session_replaced. Unlike
     * checkSession it does not look at isDisposed.
     */
    @Throws(PlatformError::class)
    fun getPlayer(sessionId: Long, playerId: Long): PlaybackSession {
        val session = this.currentSession
        if (session == null || session.sessionId != sessionId || session.playerId != playerId) {
            throw PlatformError("session_replaced", "The playback session is no longer active.", null)
        }
        return session
    }

    /**
     * Hands disposal to the session's taskRunner with a DisposeOrPlayAction carrying notify.
     * currentSession is cleared only when it is this same instance, so releasing an older session
     * never drops a newer current one.
     */
    fun releasePlayer(session: PlaybackSession, notify: Boolean) {
        session.taskRunner.dispose(DisposeOrPlayAction(session, this, notify))
        if (this.currentSession === session) {
            this.currentSession = null
        }
    }

    /**
     * When skipIfUnchanged is set and the key matches session.lastTrackSnapshot, the task is
     * skipped. The key is the generation, source count, and the same tracks and trackSelector.c
     * instances.
     */
    fun submitTrackPreparation(session: PlaybackSession, tracks: K0_2, skipIfUnchanged: Boolean) {
        // The key values are read once here, so the skip check and the queued task see the same
        // generation, count and instances even if the session changes afterwards.
        val generation = session.trackGeneration
        val previousTrackCount = session.qualities.size
        val mappedTrackInfo = session.trackSelector.c
        val snapshot = TrackSnapshot(generation, previousTrackCount, tracks, mappedTrackInfo)
        if (skipIfUnchanged) {
            val lastSnapshot = session.lastTrackSnapshot
            if (lastSnapshot != null && generation == lastSnapshot.generation && previousTrackCount == lastSnapshot.qualityCount && tracks === lastSnapshot.tracks && mappedTrackInfo === lastSnapshot.mappedTrackInfo) {
                return
            }
        }
        try {
            // obtainExecutor replaces a shut-down executor first, so the task is dropped only when
            // execute itself throws.
            obtainExecutor().execute(PrepareTask(this, tracks, previousTrackCount, session, generation, snapshot))
        } catch (exception: Throwable) {
            // Ignored when the executor rejects the task.
        }
    }

    /**
     * NoModeChange does nothing and AlreadyDecided returns without touching the display.
     * ModeChangeRequest picks a display mode for the content frame rate and applies it as the
     * window's preferred mode. Any other subtype throws.
     */
    fun applyDisplayModeRequest(request: ModeState, trigger: String) {
        if (request !is NoModeChange) {
            if (request !is ModeChangeRequest) {
                if (request !is AlreadyDecided) {
                    throw NoWhenBranchMatchedException()
                }
                request.decided.equals(request.latest)
                return
            }
            // Read once and used both for choosing a mode and for applying it below.
            val activeActivity = currentActivity()
            val requestedFrameRate = request.content

            // decision.v carries the resulting ModeState and decision.w the baseline mode; w stays
            // null for every rejection made before display modes are read.
            val decision: j1.t_2
            if (requestedFrameRate is FixedFrameRate) {
                val frameRate = requestedFrameRate.fps
                if (activeActivity == null) {
                    decision = j1.t_2(ModeRejected(DecisionReason.NO_WINDOW), 1, null)
                } else {
                    // Reading the display may throw or give null, and either case becomes
                    // NO_WINDOW. API 30 and later read it from the activity, earlier versions from
                    // its window manager.
                    val display: Display? = runCatching {
                        if (Build.VERSION.SDK_INT >= 30) {
                            activeActivity.display
                        } else {
                            activeActivity.windowManager.defaultDisplay
                        }
                    }.getOrNull()
                    if (display == null) {
                        decision = j1.t_2(ModeRejected(DecisionReason.NO_WINDOW), 1, null)
                    } else {
                        // displayModes.first is treated as the current mode and
                        // displayModes.second as the supported list; a failure to read them
                        // becomes INVALID_DISPLAY_MODES.
                        val displayModes = runCatching { DisplayModeSwitcher.getSupportedModeInfo(display) }.getOrNull()
                        if (displayModes == null) {
                            decision = j1.t_2(ModeRejected(DecisionReason.INVALID_DISPLAY_MODES), 1, null)
                        } else {
                            val currentMode = displayModes.first
                            // The baseline is the mode compared against and later kept as
                            // baselineMode. A stored baselineMode is reused. Otherwise
                            // previousMode is used only when savedModeId equals the current mode
                            // id, and both saved fields are cleared either way. Example:
                            // savedModeId 3 while the display reports mode 5 makes the current
                            // mode the baseline.
                            var baseline = frameRateSwitcher.baselineMode
                            if (baseline == null) {
                                val savedModeId = frameRateSwitcher.savedModeId
                                baseline = frameRateSwitcher.previousMode
                                frameRateSwitcher.savedModeId = null
                                frameRateSwitcher.previousMode = null
                                if (baseline != null) {
                                    if (savedModeId == null || savedModeId != currentMode.id) {
                                        baseline = currentMode
                                    }
                                } else {
                                    baseline = currentMode
                                }
                            }
                            val baseMode: DisplayModeInfo = baseline

                            // On API 31 and later the system match-content-frame-rate preference
                            // is read; a missing DisplayManager or a thrown exception leaves -1.
                            var userPreferenceSetting = -1
                            if (Build.VERSION.SDK_INT >= 31) {
                                userPreferenceSetting = runCatching {
                                    val displayManager = activeActivity.getSystemService(DisplayManager::class.java)
                                    displayManager?.matchContentFrameRateUserPreference ?: -1
                                }.getOrDefault(-1)
                            }
                            // Below API 31 matching is always allowed. Setting 0 maps to NEVER, 1
                            // to SEAMLESS_ONLY, and 2 or any other value, including -1, to ALWAYS.
                            val userPreference: MatchPreference = if (Build.VERSION.SDK_INT < 31) {
                                MatchPreference.ALWAYS
                            } else {
                                when (userPreferenceSetting) {
                                    0 -> MatchPreference.NEVER
                                    1 -> MatchPreference.SEAMLESS_ONLY
                                    2 -> MatchPreference.ALWAYS
                                    else -> MatchPreference.ALWAYS
                                }
                            }

                            val supportedModes = displayModes.second
                            val currentHeight = baseMode.height
                            val currentWidth = baseMode.width
                            val refreshRate = baseMode.refreshRate
                            // Rejections are checked in order: preference NEVER, an invalid
                            // content rate, a baseline whose refresh rate ModeState.wholeRatio
                            // already fits to the content (ALREADY_MATCHING), and a baseline with
                            // non-positive size or invalid refresh rate (INVALID_DISPLAY_MODES).
                            val modeDecision: ModeState = if (userPreference == MatchPreference.NEVER) {
                                ModeRejected(DecisionReason.USER_PREFERENCE_NEVER)
                            } else if (!ModeState.isValidRate(frameRate)) {
                                ModeRejected(DecisionReason.UNKNOWN_FRAME_RATE)
                            } else if (currentWidth > 0 && currentHeight > 0 && ModeState.isValidRate(refreshRate)) {
                                val targetRate = frameRate.toDouble()
                                if (ModeState.wholeRatio(refreshRate.toDouble(), targetRate) != null) {
                                    ModeRejected(DecisionReason.ALREADY_MATCHING)
                                } else {
                                    // Modes with the current resolution whose refresh rate fits the content.
                                    var candidates = supportedModes.filter { mode ->
                                        mode.width > 0 && mode.height > 0 && ModeState.isValidRate(mode.refreshRate) &&
                                            mode.width == currentWidth && mode.height == currentHeight &&
                                            ModeState.wholeRatio(mode.refreshRate.toDouble(), targetRate) != null
                                    }
                                    if (candidates.isEmpty()) {
                                        ModeRejected(DecisionReason.NO_MATCHING_MODE)
                                    } else {
                                        // SEAMLESS_ONLY keeps only candidates whose refresh rate
                                        // ModeState.isClose finds near one of the baseline's
                                        // alternativeRefreshRates; an empty result becomes
                                        // NO_SEAMLESS_MODE.
                                        if (userPreference == MatchPreference.SEAMLESS_ONLY) {
                                            candidates = candidates.filter { mode ->
                                                baseMode.alternativeRefreshRates.any { rate ->
                                                    ModeState.isClose(rate.toDouble(), mode.refreshRate.toDouble())
                                                }
                                            }
                                        }
                                        if (candidates.isEmpty()) {
                                            ModeRejected(DecisionReason.NO_SEAMLESS_MODE)
                                        } else {
                                            // Candidates at or below the baseline rate plus 0.2%
                                            // are preferred and sorted with one comparator; when
                                            // none qualify, all candidates are sorted with
                                            // another. Example: a 60 Hz baseline allows up to
                                            // 60.12, so a 59.94 or 60 mode is chosen ahead of a
                                            // 120 mode.
                                            val maxMatchedRate = refreshRate * 1.002F
                                            val nearMatches = candidates.filter { it.refreshRate <= maxMatchedRate }
                                            val chosenMode = if (nearMatches.isNotEmpty()) {
                                                nearMatches.sortedWith(SelectorComparator(SelectorFunction(2), 3)).first()
                                            } else {
                                                candidates.sortedWith(SelectorComparator(SelectorFunction(1), 4)).first()
                                            }
                                            ModeSwitch(chosenMode)
                                        }
                                    }
                                }
                            } else {
                                ModeRejected(DecisionReason.INVALID_DISPLAY_MODES)
                            }
                            // Only this branch passes a baseline in decision.w, so only a decision
                            // made from real display modes can lead to a switch below.
                            decision = j1.t_2(modeDecision, 1, baseMode)
                        }
                    }
                }
            } else if (requestedFrameRate is UnknownFrameRate) {
                decision = j1.t_2(ModeRejected(DecisionReason.UNKNOWN_FRAME_RATE), 1, null)
            } else {
                if (requestedFrameRate !is VariableFrameRate) {
                    throw NoWhenBranchMatchedException()
                }
                decision = j1.t_2(ModeRejected(DecisionReason.VARIABLE_FRAME_RATE), 1, null)
            }

            // Only a ModeSwitch with an activity and a baseline changes a window; every rejection
            // leaves the preferred mode as it is.
            val outcome = decision.v as ModeState
            if (outcome is ModeSwitch) {
                if (activeActivity != null) {
                    val targetMode = outcome.mode
                    val baselineMode = decision.w as DisplayModeInfo?
                    if (baselineMode != null) {
                        // A mode applied earlier to a different activity is put back to
                        // restoreModeId, and that activity is forgotten before the new one is
                        // handled.
                        val previousActivity = frameRateSwitcher.activity
                        if (previousActivity != null && previousActivity != activeActivity) {
                            DisplayModeSwitcher.setPreferredModeId(previousActivity, frameRateSwitcher.restoreModeId)
                            frameRateSwitcher.activity = null
                        }

                        // Baseline and active mode are recorded even while
                        // frameRateSwitcher.restoreRequested, although no mode is applied then.
                        frameRateSwitcher.baselineMode = baselineMode
                        frameRateSwitcher.activeMode = targetMode
                        if (!frameRateSwitcher.restoreRequested) {
                            // Returns early when this activity already prefers the target mode id,
                            // so no repeated set call is made.
                            if (frameRateSwitcher.activity == activeActivity) {
                                val current = DisplayModeSwitcher.getPreferredModeId(activeActivity)
                                if (current != null && current == targetMode.id) {
                                    return
                                }
                            }

                            // The activity's preferred id before the first switch, or 0 when it
                            // has none, is saved as restoreModeId; later switches on the same
                            // activity keep that first value.
                            if (frameRateSwitcher.activity == null) {
                                val defaultPreferred = DisplayModeSwitcher.getPreferredModeId(activeActivity)
                                frameRateSwitcher.restoreModeId = defaultPreferred ?: 0
                            }

                            // frameRateSwitcher.activity is set only when setPreferredModeId
                            // reports success.
                            if (DisplayModeSwitcher.setPreferredModeId(activeActivity, targetMode.id)) {
                                frameRateSwitcher.activity = activeActivity
                            }
                        }
                    }
                }
            } else {
                if (outcome !is ModeRejected) {
                    throw NoWhenBranchMatchedException()
                }

                // A rejection is logged only while a switch is recorded or an activity is held,
                // with the reason name lowercased; NO_MATCHING_MODE is logged as decision
                // no_matching_mode.
                if (frameRateSwitcher.activeMode != null || frameRateSwitcher.activity != null) {
                    val reason = outcome.reason.name.lowercase(Locale.ROOT)
                    android.util.Log.d("DisplayMode", "decision $reason")
                }
            }
        }
    }

    /**
     * Off option gives OffAudioSelection. An id without an audioTrackOverrides entry falls back
     * to AutoAudioSelection while real tracks exist. Otherwise it is kept in pendingAudioTrackId as
     * a specific selection with no effective track.
     */
    fun selectAudioTrack(session: PlaybackSession, trackId: String) {
        val tracks = session.audioTracks
        val player = session.player
        val trackSelector = session.trackSelector
        // The requested entry may be absent from audioTracks; it is used for the off check here
        // and as the reported track at the end when no match is found.
        val requestedTrack = tracks.firstOrNull { it.id == trackId }
        if (requestedTrack != null && requestedTrack.isOffOption) {
            val builder = trackSelector.d()
            builder.h(1)
            builder.m(1, true)
            trackSelector.b(t0.j_2(builder))
            session.setAudioSelection(OffAudioSelection)
            session.pendingAudioTrackId = null
            sendAudioSelection(session, requestedTrack)
            return
        }
        // audioTrackOverrides maps a track id to the track group and index applied below.
        val trackOverride = session.audioTrackOverrides[trackId]
        if (trackOverride == null) {
            // The parameters are rebuilt without an override, and the reported track is the one
            // pickAudioTrack matches to player.o0 after calling player.i1().
            if (session.audioTracks.any { !it.isOffOption }) {
                val builder = trackSelector.d()
                builder.h(1)
                builder.m(1, false)
                trackSelector.b(t0.j_2(builder))
                session.setAudioSelection(AutoAudioSelection)
                session.pendingAudioTrackId = null
                player.i1()
                sendAudioSelection(session, pickAudioTrack(session, player.o0))
                return
            }
            // Reached only when audioTracks is empty or holds only off options.
            session.pendingAudioTrackId = trackId
            session.setAudioSelection(SpecificAudioSelection(trackId))
            sendAudioSelection(session, null)
            return
        }
        // The direct override is tried first; the catch below tries again per renderer.
        val trackIndex = trackOverride.trackIndex
        val trackGroup: D0_2 = trackOverride.trackGroup
        try {
            val builder = trackSelector.d()
            builder.h(1)
            builder.m(1, false)
            builder.k(E0_2(trackGroup, trackIndex))
            trackSelector.b(t0.j_2(builder))
        } catch (error: Throwable) {
            // Retry as a per-renderer override when the direct override is rejected.
            val mappedTrackInfo = trackSelector.c
            var success = false
            if (mappedTrackInfo != null) {
                // Renderers are scanned in order. Only the first one whose b entry is 1 and whose
                // group list contains trackGroup is tried, and the loop stops there whether or not
                // that retry throws.
                for (rendererIndex in 0 until mappedTrackInfo.a) {
                    if (mappedTrackInfo.b[rendererIndex] == 1) {
                        val trackGroups: n0_2 = mappedTrackInfo.c[rendererIndex]
                        val index = trackGroups.b(trackGroup)
                        if (index != -1) {
                            try {
                                val retryBuilder = trackSelector.d()
                                retryBuilder.h(1)
                                retryBuilder.m(1, false)
                                retryBuilder.l(rendererIndex, trackGroups, t0.k_2(intArrayOf(trackIndex), index))
                                trackSelector.b(t0.j_2(retryBuilder))
                                success = true
                            } catch (ex: Throwable) {
                                success = false
                            }
                            break
                        }
                    }
                }
            }
            // On total failure the selection is still recorded as specific and pendingAudioTrackId
            // keeps the id.
            if (!success) {
                session.pendingAudioTrackId = trackId
                session.setAudioSelection(SpecificAudioSelection(trackId))
                player.i1()
                sendAudioSelection(session, pickAudioTrack(session, player.o0))
                return
            }
        }
        // The pending id is cleared, and the reported track is the one matched to the player's
        // format, falling back to the requested entry when none matches.
        session.pendingAudioTrackId = null
        session.setAudioSelection(SpecificAudioSelection(trackId))
        player.i1()
        val effectiveTrack = pickAudioTrack(session, player.o0)
        sendAudioSelection(session, effectiveTrack ?: requestedTrack)
    }

    /**
     * Applies a fixed quality. An id with no entry in qualityOverrides uses the first listed
     * quality's override, and the recorded id is the requested one if listed, else the first
     * quality's id. Example: an unknown id with qualities [a, b] and an override for a applies a's
     * override and records FixedQuality(a). With no usable override at all the id is stored as
     * pending and no effective quality is reported.
     */
    fun selectQuality(session: PlaybackSession, qualityId: String) {
        val qualityOverrides = session.qualityOverrides
        val player = session.player
        var existingOverride = qualityOverrides[qualityId]
        val requestedQuality = session.qualities.firstOrNull { it.id == qualityId }
        val firstVariant = session.qualities.firstOrNull()
        val firstOverride = if (firstVariant != null) session.qualityOverrides[firstVariant.id] else null
        if (existingOverride == null) {
            existingOverride = firstOverride
        }
        val effectiveId = requestedQuality?.id ?: firstVariant?.id
        if (existingOverride != null && effectiveId != null) {
            val trackSelector = session.trackSelector
            val trackIndex = existingOverride.trackIndex
            val trackGroup: D0_2 = existingOverride.trackGroup
            try {
                val builder = trackSelector.d()
                // F and G are set false only on this direct attempt; the per-renderer retry below
                // skips those two assignments.
                builder.h(2)
                builder.j()
                builder.F = false
                builder.G = false
                builder.k(E0_2(trackGroup, trackIndex))
                trackSelector.b(t0.j_2(builder))
            } catch (error: Throwable) {
                // Retry as a per-renderer override when the direct override is rejected.
                val mappedTrackInfo = trackSelector.c
                var success = false
                if (mappedTrackInfo != null) {
                    for (rendererIndex in 0 until mappedTrackInfo.a) {
                        // Same per-renderer search as in selectAudioTrack, but for renderers whose
                        // b entry is 2; only the first renderer holding the group is tried.
                        if (mappedTrackInfo.b[rendererIndex] == 2) {
                            val trackGroups: n0_2 = mappedTrackInfo.c[rendererIndex]
                            val index = trackGroups.b(trackGroup)
                            if (index != -1) {
                                try {
                                    val retryBuilder = trackSelector.d()
                                    retryBuilder.h(2)
                                    retryBuilder.j()
                                    retryBuilder.l(rendererIndex, trackGroups, t0.k_2(intArrayOf(trackIndex), index))
                                    trackSelector.b(t0.j_2(retryBuilder))
                                    success = true
                                } catch (ex: Throwable) {
                                    success = false
                                }
                                break
                            }
                        }
                    }
                }
                // When both attempts fail, the requested id, not effectiveId, is recorded as
                // pending and fixed.
                if (!success) {
                    session.pendingQualityId = qualityId
                    session.qualitySelection = FixedQuality(qualityId)
                    player.i1()
                    sendQualitySelection(session, pickQuality(session, player.n0))
                    return
                }
            }
            session.pendingQualityId = null
            session.qualitySelection = FixedQuality(effectiveId)
            effectiveId.equals(qualityId)
            player.i1()
            sendQualitySelection(session, pickQuality(session, player.n0))
            return
        }
        session.pendingQualityId = qualityId
        session.qualitySelection = FixedQuality(qualityId)
        sendQualitySelection(session, null)
    }

    /**
     * Sends onAudioTrackChanged with the selection mode and the effective track. The map built
     * here is compared with lastSentAudioSelection, so repeated calls with the same selection and
     * track send nothing.
     */
    fun sendAudioSelection(session: PlaybackSession, track: AudioTrack?) {
        val audioSelection = session.audioSelection
        val selectionData: Map<String, Any?> = when (audioSelection) {
            is AutoAudioSelection -> {
                mapOf("mode" to "auto")
            }
            is OffAudioSelection -> {
                mapOf("mode" to "off")
            }
            is SpecificAudioSelection -> {
                mapOf("mode" to "specific", "trackId" to audioSelection.trackId)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val trackData = track?.toFlutterApi()
        val eventData = mapOf("selection" to selectionData, "effectiveTrack" to trackData)
        if (eventData == session.lastSentAudioSelection) return
        // The cache is updated before sending, so an identical later call returns at the check
        // above whatever the reply.
        session.lastSentAudioSelection = eventData
        val sessionId = session.sessionId
        val playerId = session.playerId
        val callback = ReplyCallback(1)
        // A non-empty messageChannelSuffix is appended after a dot, so suffix main gives a name
        // ending in onAudioTrackChanged.main; every send method here builds its channel name this
        // way.
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onAudioTrackChanged" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(sessionId, playerId, eventData), ChannelReply(callback, channelName, 4))
    }

    /**
     * Sends the full track list only when its mapped form differs from lastSentAudioTracks;
     * resetTrackState clears that cache so the next list always goes out.
     */
    fun sendAudioTracks(session: PlaybackSession, audioTracks: List<AudioTrack>) {
        val trackDataList = audioTracks.map { it.toFlutterApi() }
        if (trackDataList == session.lastSentAudioTracks) return
        session.lastSentAudioTracks = trackDataList
        val sessionId = session.sessionId
        val playerId = session.playerId
        val callback = ReplyCallback(3)
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onAudioTracksUpdated" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(sessionId, playerId, trackDataList), ChannelReply(callback, channelName, 8))
    }

    /**
     * Reads the picture-in-picture state from the current activity and pipEnabled, and sends it
     * only when the mapped value differs from lastSentPipState.
     */
    fun sendPictureInPicture(session: PlaybackSession) {
        val currentState = PigeonSupport.pictureInPictureState(currentActivity(), session.pipEnabled).toFlutterApi()
        if (currentState == session.lastSentPipState) return
        session.lastSentPipState = currentState
        val sessionId = session.sessionId
        val playerId = session.playerId
        val callback = ReplyCallback(11)
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onPictureInPictureChanged" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(sessionId, playerId, currentState), ChannelReply(callback, channelName, 3))
    }

    /**
     * Example: after sending 1.0, a speed of 1.00005 sends nothing, while 1.0002 is sent and
     * becomes the new reference value.
     */
    fun sendPlaybackSpeed(session: PlaybackSession) {
        val speed = session.playbackSpeed
        val lastSpeed = session.lastSentPlaybackSpeed
        // Speeds within 0.0001 of the last sent one, kept in session.lastSentPlaybackSpeed, count
        // as unchanged.
        if (lastSpeed != null && abs(lastSpeed - speed) <= 0.0001) return
        session.lastSentPlaybackSpeed = speed
        val sessionId = session.sessionId
        val playerId = session.playerId
        val callback = ReplyCallback(5)
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onPlaybackSpeedChanged" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(sessionId, playerId, speed), ChannelReply(callback, channelName, 7))
    }

    /**
     * Same check-then-send pattern as sendAudioTracks, keyed on lastSentQualities, which
     * resetQualityState clears.
     */
    fun sendQualities(session: PlaybackSession, qualitiesList: List<QualityOption>) {
        val flutterApiList = qualitiesList.map { it.toFlutterApi() }
        if (flutterApiList == session.lastSentQualities) return
        session.lastSentQualities = flutterApiList
        val sessionId = session.sessionId
        val playerId = session.playerId
        val callback = ReplyCallback(6)
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onQualitiesUpdated" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(sessionId, playerId, flutterApiList), ChannelReply(callback, channelName, 9))
    }

    /**
     * Sends the quality selection mode with the effective quality; AutoQuality and FixedQuality
     * are the only selections handled here, and any other value throws.
     */
    fun sendQualitySelection(session: PlaybackSession, currentQuality: QualityOption?) {
        val qualitySelection = session.qualitySelection
        val selectionData: Map<String, Any?> = when (qualitySelection) {
            is AutoQuality -> {
                mapOf("mode" to "auto")
            }
            is FixedQuality -> {
                mapOf("mode" to "fixed", "qualityId" to qualitySelection.qualityId)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val qualityData = currentQuality?.toFlutterApi()
        val changedData = mapOf("selection" to selectionData, "effectiveQuality" to qualityData)
        if (changedData == session.lastSentQualitySelection) return
        session.lastSentQualitySelection = changedData
        val sessionId = session.sessionId
        val playerId = session.playerId
        val callback = ReplyCallback(4)
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onQualityChanged" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(sessionId, playerId, changedData), ChannelReply(callback, channelName, 6))
    }

    /**
     * Starts or stops the progress ticker, updates the screen lock, then builds a snapshot and
     * sends it only when it differs from lastSentSnapshot.
     */
    fun sendPlayerSnapshot(session: PlaybackSession) {
        val shouldKeepOn = shouldKeepScreenOn(session)
        val player = session.player
        if (shouldKeepOn) {
            // A ticker is created once and posted after 250 ms while shouldKeepScreenOn holds. It
            // gets only a WeakReference to the session, so the pending post alone does not keep
            // the session reachable.
            if (session.progressTicker == null) {
                val ticker = DispatchRunnable(WeakReference(session), 25, this)
                session.progressTicker = ticker
                mainHandler.postDelayed(ticker, 250L)
            }
        } else {
            // Otherwise any pending ticker is removed from the handler and forgotten, so a later
            // start creates a new one.
            val ticker = session.progressTicker
            if (ticker != null) {
                session.progressTicker = null
                mainHandler.removeCallbacks(ticker)
            }
        }
        updateScreenWakeLock(session)
        // A disposed session stops here unless its state is DISPOSED, after the ticker and screen
        // lock have already been updated.
        if (session.isDisposed && session.state != PlayerState.DISPOSED) return
        // The duration becomes null when it equals -9223372036854775807L or is not positive.
        val updatedSnapshot = PlayerSnapshot(
            session.sessionId,
            session.playerId,
            session.sequence,
            session.state,
            when (player.H()) {
                2 -> PlaybackState.BUFFERING
                3 -> PlaybackState.READY
                4 -> PlaybackState.ENDED
                else -> PlaybackState.IDLE
            },
            player.u0(),
            player.d0(),
            player.F(),
            player.duration.takeIf { it != -9223372036854775807L && it > 0L },
            session.isPlaying,
            session.errorCode,
            session.errorMessage,
            session.playbackErrorCode
        )
        if (updatedSnapshot == session.lastSentSnapshot) return
        session.lastSentSnapshot = updatedSnapshot
        val callback = ReplyCallback(2)
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onPlayerSnapshot" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(updatedSnapshot), ChannelReply(callback, channelName, 5))
    }

    /**
     * The event includes session.isPlaying, so the same reason and variant are sent again when
     * only the playing flag differs from the last sent event.
     */
    fun sendSourceSwitched(session: PlaybackSession, reason: SourceSwitchReason, promotedVariant: SourceType?, restoreState: Boolean) {
        val event = SourceSwitchedEvent(reason, promotedVariant, restoreState, session.isPlaying)
        if (event == session.lastSentSourceSwitch) return
        session.lastSentSourceSwitch = event
        val sessionId = session.sessionId
        val playerId = session.playerId
        val callback = ReplyCallback(7)
        val suffix = flutterApi.messageChannelSuffix
        val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onSourceSwitched" +
            if (suffix.length > 0) ".$suffix" else ""
        BasicMessageChannel(flutterApi.binaryMessenger, channelName, PigeonSupport.codec())
            .send(listOf(sessionId, playerId, event), ChannelReply(callback, channelName, 10))
    }

    companion object {
        /**
         * Returns the audio side of the session to no tracks, no overrides and automatic
         * selection, and bumps audioGeneration.
         */
        @JvmStatic
        fun resetTrackState(session: PlaybackSession) {
            // Clearing lastSentAudioTracks and lastSentAudioSelection (the audio tracks and
            // selection last sent) makes the next audio sends go out even if equal to earlier ones.
            session.audioGeneration += 1L
            session.audioTracks = emptyList()
            session.audioTrackOverrides = emptyMap()
            session.setAudioSelection(AutoAudioSelection)
            session.pendingAudioTrackId = null
            session.lastSentAudioTracks = null
            session.lastSentAudioSelection = null
        }

        /**
         * Returns the quality side to no qualities and AutoQuality, and also clears pendingValue.
         */
        @JvmStatic
        fun resetQualityState(session: PlaybackSession) {
            // trackGeneration is part of the TrackSnapshot key, so the bump stops the next
            // preparation from matching lastTrackSnapshot.
            session.trackGeneration += 1L
            session.qualities = emptyList()
            session.qualityOverrides = emptyMap()
            session.qualitySelection = AutoQuality
            session.pendingQualityId = null
            session.lastSentQualities = null
            session.lastSentQualitySelection = null
            session.pendingValue = null
        }

        /**
         * Collects, in group order, y of group.a(index) for each index whose group.e entry is
         * true, in groups where group.b.c is 2. The list may hold repeats and is empty when no
         * group qualifies.
         */
        @JvmStatic
        fun collectFrameRates(tracks: K0_2): ArrayList<Float> {
            val frameRates = ArrayList<Float>()
            val iterator = tracks.a.listIterator(0)
            while (iterator.hasNext()) {
                val group = iterator.next() as J0_2
                // Only video track groups carry a frame rate.
                if (group.b.c != 2) {
                    continue
                }
                val length = group.a
                for (index in 0 until length) {
                    if (group.e[index]) {
                        frameRates.add(group.a(index).y)
                    }
                }
            }
            return frameRates
        }

        /**
         * Completes a pending request only when pendingToken is null or equals pendingRequest and
         * any target position has been reached. It then clears the pending fields, derives the
         * state from the player and sends a snapshot.
         */
        @JvmStatic
        fun finishPendingSeek(session: PlaybackSession, dispatcher: PlayerEventDispatcher) {
            val pendingRequest = session.pendingRequest
            val player: D_2 = session.player
            if (pendingRequest != null) {
                val pendingToken = session.pendingToken
                if (pendingToken == null || pendingToken == pendingRequest) {
                    val targetPosition = session.pendingSeekPosition
                    if (targetPosition != null) {
                        // Example: target 10000 and position 8500 differ by 1500, so the method
                        // waits; position 9400 differs by 600 and completes. A negative position
                        // counts as 0.
                        val position = player.d0()
                        // The seek is not settled while the position is still more than a second away.
                        if (abs(position.coerceAtLeast(0L) - targetPosition) > 1000L) {
                            return
                        }
                    }
                    if (session.pendingRequest != null) {
                        session.pendingRequest = null
                        session.pendingToken = null
                        session.pendingSeekPosition = null
                        session.state = if (player.H() == 2) PlayerState.BUFFERING else if (player.i()) PlayerState.PLAYING else PlayerState.PAUSED
                        dispatcher.sendPlayerSnapshot(session)
                    }
                }
            }
        }

        /**
         * Replaces, not merges, the request headers on httpDataSourceFactory.u. Keys are trimmed;
         * non-string or blank keys and non-string values are skipped, and values are kept as
         * given. Example: keys "A" and " A " both become A, and the later one in iteration order
         * wins. Null or empty input clears all headers.
         */
        @JvmStatic
        fun applyHttpHeaders(session: PlaybackSession, headers: Map<*, *>?) {
            val sanitized: Map<String, String>
            if (headers != null && !headers.isEmpty()) {
                val result = LinkedHashMap<String, String>(headers.size)
                for ((key, value) in headers) {
                    val name = (key as? String)?.trim() ?: ""
                    val headerValue = value as? String
                    if (name.length == 0 || headerValue == null) {
                        continue
                    }
                    result[name] = headerValue
                }
                sanitized = result
            } else {
                sanitized = emptyMap()
            }
            val requestProperties = session.httpDataSourceFactory.u
            // The clear and putAll happen while holding the lock on requestProperties, and its w
            // field is set to null there as well.
            synchronized(requestProperties) {
                requestProperties.w = null
                (requestProperties.v as java.util.HashMap<String, String>).clear()
                (requestProperties.v as java.util.HashMap<String, String>).putAll(sanitized)
            }
        }

        /**
         * Builds a media item from the trimmed value, and a blank value throws PlatformError
         * invalid_source. Ordinal 0 is parsed as a URI and ordinal 1 as a file path; any other
         * ordinal throws.
         */
        @JvmStatic
        fun buildMediaSource(sourceType: SourceType, value: String): H_2 {
            val trimmed = value.trim()
            if (trimmed.length == 0) {
                throw PlatformError("invalid_source", "Source value cannot be empty.", null)
            }
            val uri: Uri = when (sourceType.ordinal) {
                0 -> Uri.parse(trimmed)
                1 -> Uri.fromFile(File(trimmed))
                else -> throw NoWhenBranchMatchedException()
            }
            // The MIME type comes from the value with any query and fragment removed and
            // lowercased. Example: video/Main.MP4#t=5 becomes video/main.mp4 and gives video/mp4;
            // any ending other than m3u8, m3u or mp4 leaves it null.
            val path = trimmed.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
            val mimeType = if (path.endsWith(".m3u8") || path.endsWith(".m3u")) {
                "application/x-mpegURL"
            } else if (path.endsWith(".mp4")) {
                "video/mp4"
            } else {
                null
            }
            val clippingBuilder = Z.w_2()
            val drmBuilder = Z.z_2()
            val streamKeys = Collections.EMPTY_LIST
            val subtitleConfigurations = A0_2.y
            val liveBuilder = B_2()
            val requestMetadata = E_2.d
            android.support.v4.media.session.b_2.v(!(drmBuilder.b != null && drmBuilder.a == null))
            val localConfiguration = Z.D_2(
                uri,
                mimeType,
                if (drmBuilder.a != null) Z.A_2(drmBuilder) else null,
                null,
                streamKeys,
                null,
                subtitleConfigurations,
                -9223372036854775807L
            )
            return H_2("", Z.y_2(clippingBuilder), localConfiguration, C_2(liveBuilder), K_2.K, requestMetadata)
        }

        /** A source is required; a null one fails here. */
        @JvmStatic
        fun validateSource(source: Any?) {
            checkNotNull(source)
        }

        /**
         * Example: url " a.mp4 " with no fallback gives the type name followed by
         * :a.mp4|fallback:, so two sources that differ only in surrounding spaces share a key.
         */
        @JvmStatic
        fun sourceKey(source: PlaybackSource): String {
            val fallback = source.fallbackUrl?.trim()
            return source.type.name + ':' + source.url.trim() + "|fallback:" + (fallback ?: "")
        }

        /**
         * Like getPlayer but for a session already in hand, and it also refuses a disposed one.
         */
        @JvmStatic
        fun checkSession(session: PlaybackSession, sessionId: Long, playerId: Long) {
            if (session.sessionId != sessionId || session.playerId != playerId || session.isDisposed) {
                throw PlatformError("session_replaced", "The playback session is no longer active.", null)
            }
        }

        /**
         * Calls player.i1(), then forms a ratio from n0.u and n0.v when both are positive; 1920
         * and 1080 give Rational(1920, 1080). A null format or a non-positive side gives null.
         */
        @JvmStatic
        fun computePipAspectRatio(session: PlaybackSession): Rational? {
            val player = session.player
            player.i1()
            val format = player.n0
            val width = format?.u?.takeIf { it > 0 }
            val height = format?.v?.takeIf { it > 0 }
            if (width != null && height != null && width > 0 && height > 0) {
                return Rational(width, height)
            }
            return null
        }

        /**
         * Walks the error and its causes, at most 8 throwables in all, and returns x of the first
         * e0.z_2 as a Long; null when none appears within that depth.
         */
        @JvmStatic
        fun findPlaybackErrorCode(error: Q_2): Long? {
            var current: Throwable? = error
            var depth = 0
            while (current != null && depth < 8) {
                if (current is e0.z_2) {
                    return current.x.toLong()
                }
                current = current.cause
                depth++
            }
            return null
        }

        /**
         * Null when ActivityHolder.activityRef is null or its get() returns null.
         */
        @JvmStatic
        fun currentActivity(): Activity? {
            return ActivityHolder.activityRef?.get()
        }

        /**
         * Maps the player's audio format to one listed track. Off selection returns the off entry.
         * Without a format it returns the specific track by id, which may be null, or else the
         * default or first non-off track. With a format, a track must equal each known value among
         * language, codec, channel count and sample rate; -1, -2147483647 and non-positive numbers
         * become null and are not compared.
         */
        @JvmStatic
        fun pickAudioTrack(session: PlaybackSession, format: Z.p_2?): AudioTrack? {
            if (session.audioSelection is OffAudioSelection) {
                return session.audioTracks.firstOrNull { it.isOffOption }
            }
            val candidates = session.audioTracks.filter { !it.isOffOption }
            if (candidates.isEmpty()) {
                return null
            }
            if (format == null) {
                val selection = session.audioSelection
                if (selection is SpecificAudioSelection) {
                    return candidates.firstOrNull { it.id == selection.trackId }
                }
                return candidates.firstOrNull { it.isDefault == true } ?: candidates.firstOrNull()
            }
            val language = a0.j_2.r(format.d)
            val codecs = format.k
            val codec = a0.j_2.q(codecs ?: format.n)
            val bitrate = format.j.takeIf { it != -2147483647 && it > 0 }
            val channelCount = format.F.takeIf { it != -1 && it > 0 }
            val sampleRate = format.G.takeIf { it != -2147483647 && it > 0 }
            val matches = candidates.filter { track ->
                (language == null || track.language == language) &&
                    (codec == null || track.codec == codec) &&
                    (channelCount == null || track.channelCount == channelCount) &&
                    (sampleRate == null || track.sampleRate == sampleRate)
            }
            if (matches.isNotEmpty()) {
                if (bitrate != null) {
                    // Closest bitrate wins; tracks without a bitrate count as an exact match.
                    return matches.minByOrNull { abs((it.bitrate ?: bitrate) - bitrate) }
                }
                return matches.first()
            }
            // With no full match, the first track in the format's language wins, then the specific
            // selection, then the default or first track.
            if (language != null) {
                val sameLanguage = candidates.filter { it.language == language }
                if (sameLanguage.isNotEmpty()) {
                    return sameLanguage.first()
                }
            }
            val selection = session.audioSelection
            if (selection is SpecificAudioSelection) {
                return candidates.firstOrNull { it.id == selection.trackId }
            }
            return candidates.firstOrNull { it.isDefault == true } ?: candidates.firstOrNull()
        }

        /**
         * Scores each quality against the player's format and returns the best one only when it
         * reaches 100. Equal width and height give 120 each, an equal bitrate 40 or one within 20%
         * 24, equal codecs 30 or a containing match 16. Example: width 1280, unknown height and
         * bitrate 3000000 against an option with 1280 and 2700000 scores 120 + 24 = 144. Bitrate
         * and codecs alone reach at most 70, so otherwise the fixed selection, if any, is
         * returned.
         */
        @JvmStatic
        fun pickQuality(session: PlaybackSession, format: Z.p_2?): QualityOption? {
            if (session.qualities.isEmpty()) {
                return null
            }
            if (format == null) {
                val fixedId = (session.qualitySelection as? FixedQuality)?.qualityId
                if (fixedId != null) {
                    return session.qualities.firstOrNull { it.id == fixedId }
                }
                return null
            }
            val width = format.u.takeIf { it > 0 }
            val height = format.v.takeIf { it > 0 }
            val bitrate = format.j.takeIf { it > 0 }
            val codecs = (format.k ?: format.n)?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.length > 0 }
            var bestScore = Int.MIN_VALUE
            var best: QualityOption? = null
            for (option in session.qualities) {
                val score = run scoring@{
                    var points = 0
                    // A differing known dimension rules the option out.
                    if (width != null) {
                        if (option.width == width) {
                            points = 120
                        } else if (option.width != null) {
                            return@scoring Int.MIN_VALUE
                        }
                    }
                    if (height != null) {
                        if (option.height == height) {
                            points += 120
                        } else if (option.height != null) {
                            return@scoring Int.MIN_VALUE
                        }
                    }
                    if (bitrate != null) {
                        val optionBitrate = option.bitrate
                        if (optionBitrate != null) {
                            if (optionBitrate == bitrate) {
                                points += 40
                            } else {
                                val larger = max(optionBitrate, bitrate)
                                // Bitrates within 20% count as a partial match.
                                if (abs(optionBitrate - bitrate).toDouble() / larger <= 0.2) {
                                    points += 24
                                }
                            }
                        }
                    }
                    if (codecs != null) {
                        val optionCodecs = option.codecs
                        if (optionCodecs != null) {
                            if (optionCodecs == codecs) {
                                points += 30
                            } else if (optionCodecs.contains(codecs) || codecs.contains(optionCodecs)) {
                                points += 16
                            }
                        }
                    }
                    points
                }
                // Strict greater-than keeps the earliest option on ties; options ruled out score
                // Int.MIN_VALUE and never become best.
                if (score > bestScore) {
                    best = option
                    bestScore = score
                }
            }
            if (bestScore >= 100) {
                return best
            }
            val fixedId = (session.qualitySelection as? FixedQuality)?.qualityId
            if (fixedId != null) {
                return session.qualities.firstOrNull { it.id == fixedId }
            }
            return null
        }
    }
}
