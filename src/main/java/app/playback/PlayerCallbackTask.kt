/*
 * Runs one player callback, with `kind` choosing the work: 0 handles a playback error, 1 a track
 * change, 2 a video size change, and any other value a repeating progress tick. PlayerRenderer
 * builds kinds 0 to 2 from its listener methods, passing the VideoPlayer as target and the event
 * as payload. The tick form instead carries a WeakReference to the player and the ticker itself.
 * Each branch reads and writes fields on the shared VideoPlayer and reports through the
 * PlayerEventDispatcher owner.
 */
package app.playback

import Z.K0_2
import Z.N_2
import Z.O0_2
import Z.Q_2
import melbevo.ReplyCallback
import app.display.mode.AlreadyDecided
import app.display.mode.Decide
import app.display.mode.FrameRateResult
import app.display.mode.NoFrameRate
import g0.l_2
import io.flutter.plugin.common.BasicMessageChannel
import java.lang.ref.WeakReference
import channel.PlayerSourceTypeMessage as SourceType
import pigeon.SheydaPlayerFlutterApi as PlayerFlutterApi
import pigeon.channel.PlayerState
import channel.SourceSwitchedReasonMessage as SourceSwitchReason
import dispatch.DispatchRunnable as ProgressTicker
import pigeon.ResultReply as ChannelReply
import t0.j_2

/**
 * target and payload are cast inside invoke according to kind, so a task built with a kind that
 * does not match their types fails with ClassCastException when it runs.
 */
class PlayerCallbackTask(
  val target: Any,
  val owner: PlayerEventDispatcher,
  val payload: Any,
  val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        val player = target as VideoPlayer
        val error = payload as Q_2
        val exoPlayer = player.player
        // A player that is disposed or disposing is left alone, so a late error cannot switch
        // sources on it or put it back into BUFFERING.
        if (player.isDisposed || player.state == PlayerState.DISPOSING) return
        val lowerCode = error.a().lowercase()
        val lowerMessage = (error.message ?: "").lowercase()
        // The first matching test wins, and code tests come before message tests. For example,
        // code "decoder_format" gives CODEC_ERROR, and message "unsupported http" gives
        // UNSUPPORTED_PROFILE, not NETWORK_FAILURE. A null reason skips both fallback and recovery
        // and leads to the error report.
        val errorReason = when {
          lowerCode.contains("decoder") -> SourceSwitchReason.CODEC_ERROR
          lowerCode.contains("renderer") -> SourceSwitchReason.RENDERER_ERROR
          lowerCode.contains("format") || lowerMessage.contains("unsupported") ||
            lowerMessage.contains("profile") -> SourceSwitchReason.UNSUPPORTED_PROFILE
          // A non-null result from findPlaybackErrorCode counts as a network failure on its own,
          // whatever the code and message say.
          PlayerEventDispatcher.findPlaybackErrorCode(error) != null ||
            lowerCode.contains("network") || lowerCode.contains("io_") ||
            lowerMessage.contains("network") || lowerMessage.contains("connection") ||
            lowerMessage.contains("http") -> SourceSwitchReason.NETWORK_FAILURE
          else -> null
        }
        val sourcePolicy = player.sourceConfig
        // fallbackAttempted is set once the switch happens, so the fallback source is tried at most
        // once per player.
        if (errorReason != null && sourcePolicy != null && !player.fallbackAttempted) {
          // The policy mode decides which error reasons may switch to the fallback source.
          val fallbackAllowed = when (sourcePolicy.fallbackPolicy.ordinal) {
            0 -> errorReason == SourceSwitchReason.CODEC_ERROR ||
              errorReason == SourceSwitchReason.RENDERER_ERROR ||
              errorReason == SourceSwitchReason.UNSUPPORTED_PROFILE
            1 -> errorReason != SourceSwitchReason.MANUAL
            2 -> true
            else -> throw NoWhenBranchMatchedException()
          }
          if (fallbackAllowed) {
            // A null, empty or all-whitespace fallbackUrl gives no source, so control falls
            // through to the recovery check below.
            val fallback = player.sourceConfig?.fallbackUrl?.trim().orEmpty().ifEmpty { null }
              ?.let { PlayerEventDispatcher.buildMediaSource(SourceType.NETWORK, it) }
            if (fallback != null) {
              // The play intent and the position are read before stop() runs. A negative position
              // is clamped to 0.
              val wasPlaying = player.playRequested || exoPlayer.i()
              val position = exoPlayer.d0().takeIf { it >= 0L } ?: 0L
              // sequence grows on every source change, so pendingPrepareId always gets a value it
              // has not had before.
              player.pendingPrepareId = ++player.sequence
              // The pending prepare state is cleared together with the new pendingPrepareId.
              player.pendingRequest = null
              player.pendingToken = null
              player.pendingSeekPosition = null
              player.fallbackAttempted = true
              player.isPlaying = true
              player.errorCode = null
              player.errorMessage = null
              player.playbackErrorCode = null
              PlayerEventDispatcher.validateSource(sourcePolicy)
              PlayerEventDispatcher.resetQualityState(player)
              PlayerEventDispatcher.validateSource(sourcePolicy)
              PlayerEventDispatcher.resetTrackState(player)
              // Empty lists and null selections are sent before the switch is announced, so the
              // quality and audio choices of the old source are cleared first.
              owner.sendQualities(player, emptyList())
              owner.sendQualitySelection(player, null)
              owner.sendAudioTracks(player, emptyList())
              owner.sendAudioSelection(player, null)
              player.state = PlayerState.BUFFERING
              owner.sendSourceSwitched(player, errorReason, SourceType.NETWORK, true)
              owner.sendPlayerSnapshot(player)
              exoPlayer.stop()
              exoPlayer.g0()
              // The policy headers are applied after stop() and g0(), and before t() receives the
              // fallback source and the saved position.
              PlayerEventDispatcher.applyHttpHeaders(player, sourcePolicy.headers)
              exoPlayer.t(fallback, position)
              exoPlayer.c()
              exoPlayer.y(wasPlaying)
              player.playRequested = wasPlaying
              // Returning here skips the decoder recovery and the error report for this error.
              return
            }
          }
        }
        val isDecodingError = errorReason == SourceSwitchReason.CODEC_ERROR ||
          errorReason == SourceSwitchReason.RENDERER_ERROR ||
          errorReason == SourceSwitchReason.UNSUPPORTED_PROFILE
        // recoveryAttempted is set on entry, so this recovery runs at most once per player. It also
        // runs only when S().o() is nonzero.
        if (isDecodingError && !player.recoveryAttempted && exoPlayer.S().o() != 0) {
          player.recoveryAttempted = true
          player.pendingPrepareId = ++player.sequence
          player.pendingRequest = null
          player.pendingToken = null
          player.pendingSeekPosition = null
          val wasPlaying = player.playRequested || exoPlayer.i()
          val position = exoPlayer.d0().takeIf { it >= 0L } ?: 0L
          // formatSource is taken only from an l_2 error whose D is 1. Any other error leaves it
          // null.
          val formatSource = (error as? l_2)
            ?.takeIf { it.D == 1 }
            ?.G
          exoPlayer.i1()
          val trackFormat = exoPlayer.n0
          // With no formatSource, the current n0 is used, and it may be null. A formatSource that
          // fails N_2.l(n) gives null, which leaves qualityConfig unchanged.
          val stableFormat = when {
            formatSource == null -> trackFormat
            N_2.l(formatSource.n) -> formatSource
            else -> null
          }
          // The caps only ever lower a limit. maxHeight goes below v, maxWidth goes to at most u,
          // and maxBitrate goes below j. For example, v=1080, u=1920 and j=5000000 against limits
          // of 2160, 3840 and Int.MAX_VALUE give 1079, 1920 and 4999999. A v or j of 1 still gives
          // a cap of 1.
          player.qualityConfig = player.qualityConfig.let { config ->
            if (stableFormat == null) config else {
              val heightConfig = if (stableFormat.v > 0) {
                val peak = config.maxHeight.coerceAtMost((stableFormat.v - 1).coerceAtLeast(1))
                if (stableFormat.u > 0) {
                  config.copy(maxWidth = config.maxWidth.coerceAtMost(stableFormat.u), maxHeight = peak)
                } else {
                  config.copy(maxHeight = peak)
                }
              } else {
                config
              }
              if (stableFormat.j <= 0) heightConfig else {
                heightConfig.copy(maxBitrate = heightConfig.maxBitrate.coerceAtMost(
                  (stableFormat.j - 1).coerceAtLeast(1)
                ))
              }
            }
          }
          // The capped qualityConfig is written into fresh parameters, and these are handed to the
          // track selector before the restart, so the retry runs under the new limits.
          val trackSelector = player.trackSelector
          val parametersBuilder = trackSelector.d()
          player.qualityConfig.apply(parametersBuilder)
          trackSelector.b(j_2(parametersBuilder))
          player.state = PlayerState.BUFFERING
          player.errorCode = null
          player.errorMessage = null
          player.playbackErrorCode = null
          owner.sendPlayerSnapshot(player)
          // The same stop-then-c() order as the fallback path is kept. The saved play intent is
          // restored at the end.
          exoPlayer.stop()
          exoPlayer.z0(position, 5)
          exoPlayer.c()
          exoPlayer.y(wasPlaying)
          player.playRequested = wasPlaying
        } else {
          // The cause chain is walked for at most six throwables, which also bounds a chain that
          // loops back on itself. Two levels give "A: msg -> B: n/a".
          val causes = buildList {
            var current: Throwable? = error
            var index = 0
            while (current != null && index < 6) {
              add("${current.javaClass.simpleName}: ${current.message ?: "n/a"}")
              current = current.cause
              index++
            }
          }.joinToString(" -> ")
          val message = """
            [ExoPlayer playback error]
            session=${player.sessionId}:${player.playerId}
            state=${player.state.name}
            code=${error.a()}
            message=${error.message ?: "n/a"}
            cause=$causes
        """.trimIndent()
          // ERROR is the final outcome when neither fallback nor recovery applied. Both codes and
          // the built message are kept on the player for the snapshot.
          player.state = PlayerState.ERROR
          player.errorCode = error.a()
          player.errorMessage = message
          player.playbackErrorCode = PlayerEventDispatcher.findPlaybackErrorCode(error)
          owner.sendPlayerSnapshot(player)
        }
      }

      1 -> {
        val player = target as VideoPlayer
        val tracks = payload as K0_2
        if (!player.isDisposed && player.state != PlayerState.DISPOSING) {
          owner.submitTrackPreparation(player, tracks, false)
          // audioGeneration is read now, at post time, and not when the executor task runs.
          val audioGeneration = player.audioGeneration
          owner.executor.execute(
            io.sentry.android.replay.capture.b_2(
              tracks,
              player,
              audioGeneration,
              owner,
              1
            )
          )
          // The frame-rate plan is built only while matchesSource is set.
          if (player.matchesSource) {
            val trackValues = PlayerEventDispatcher.collectFrameRates(tracks)
            val plan = FrameRateResult.classify(trackValues, null)
            val monitor = player.bufferMonitor
            // delegate is written only when it is still empty and the plan is not NoFrameRate.
            // Every later decision therefore compares against that first plan.
            val previous = monitor.delegate as FrameRateResult?
            // The first plan that is not NoFrameRate is stored as monitor.previous. Every later
            // track change builds an AlreadyDecided from that stored plan.
            val decision: FrameRateResult = if (previous != null) {
              AlreadyDecided(previous, plan)
            } else if (plan is NoFrameRate) {
              NoFrameRate
            } else {
              monitor.delegate = plan
              Decide(plan)
            }
            // The label lists each rate through formatRate, for example "tracks[...]", with one
            // entry per collected rate.
            owner.applyDisplayModeRequest(
              decision,
              "tracks" + trackValues.joinToString(prefix = "[", postfix = "]", transform = { FrameRateResult.formatRate(it) })
            )
          }
        }
      }

      2 -> {
        val player = target as VideoPlayer
        val size = payload as O0_2
        if (!player.isDisposed && player.state != PlayerState.DISPOSING) {
          val width = size.a
          val height = size.b
          // A zero or negative dimension is ignored and nothing is sent.
          if (width > 0 && height > 0) {
            val exoPlayer = player.player
            exoPlayer.i1()
            // Rotation comes from n0's z, and is 0 when n0 is null.
            val rotation = exoPlayer.n0?.z ?: 0
            val state = mapOf(
              "width" to width,
              "height" to height,
              "rotationDegrees" to rotation,
              "pixelWidthHeightRatio" to size.c.toDouble()
            )
            // The map is compared by value, so a repeat of the same size, rotation and ratio sends
            // nothing.
            if (state != player.videoSizeState) {
              player.videoSizeState = state
              val api = owner.flutterApi
              val sessionId = player.sessionId
              val playerId = player.playerId
              val callback = ReplyCallback(9)
              val suffix = api.messageChannelSuffix
              // A non-empty suffix is appended after a dot, so "main" gives
              // "...onVideoSizeChanged.main". An empty suffix leaves the base name alone.
              val channelName = "dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onVideoSizeChanged" +
                (if (suffix.length > 0) ".$suffix" else "")
              BasicMessageChannel<Any?>(api.binaryMessenger, channelName, PlayerFlutterApi.codec)
                .send(listOf(sessionId, playerId, state), ChannelReply(callback, channelName, 2))
            }
          }
        }
      }

      else -> {
        // The player is held weakly. Once it is collected, neither branch runs, no repost happens,
        // and the tick loop ends.
        val reference = target as WeakReference<*>
        val progressHandler = owner.mainHandler
        val ticker = payload as ProgressTicker
        val player = reference.get() as VideoPlayer?
        if (player != null && !owner.shouldKeepScreenOn(player)) {
          player.progressTicker?.let {
            player.progressTicker = null
            progressHandler.removeCallbacks(it)
          }
        } else if (player != null) {
          owner.sendPlayerSnapshot(player)
          // The tick reposts only while it is still the player's current ticker, so a replaced or
          // cleared ticker stops itself. At 250 ms this gives about four snapshots a second.
          if (player.progressTicker === ticker) {
            progressHandler.postDelayed(ticker, 250L)
          }
        }
      }
    }
  }
}
