/*
 * Implements a dozen callback interfaces in one class: kind picks which branch of each interface
 * method runs, and payload is cast to whatever type that branch needs. An instance works only
 * through methods whose casts match its payload and kind; other calls fail on the cast. The
 * secondary constructors keep only the payload, passing their kind through or fixing it to 17 or
 * 16.
 */
package unnamed

import analytics.AnalyticsCallback
import analytics.EventTimeInfo

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.RemoteException
import android.util.Log
import android.view.View

import buffer.ParsableBytes as ByteReader
import util.ExoPlayerFactory
import c0.o_2 as ListenerEvent
import c0.i_2 as ValueConsumer

import container.TimedDataConsumer

import cues.CueList

import app.playback.wrapper.PlaybackWrapper

import encoding.CueSerializer

import g0.c_2 as DecoderStats
import engine.PlayerHolder

import extractor.CaptionUtil
import extractor.StreamInfo
import extractor.TimestampConverter

import com.google.common.util.concurrent.Futures

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.util.ViewUtils
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.core.internal.util.AndroidRuntimeManager
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.util.runtime.IRuntimeManager

import java.io.IOException

import media.CueListener
import media.SessionRequest

import player.PlaybackConfig
import media.PlaybackParameters
import player.PlayerInfo
import player.PlayerListener
import player.PlayerMetadata
import player.PlayerUpdate
import player.TrackInfo

import reader.CaptionReader

import session.ControllerBinder
import session.ControllerCallback
import session.ControllerHandle
import session.ControllerTask
import session.ResultStatus
import i1.B_2 as SessionImpl
import session.SessionStub
import session.SessionTask
import session.VideoPlayerController

import source.LoadData
import source.LoadInfo

import subtitle.CueSample
import subtitle.SampleCollector
import subtitle.TimedCues

import replies.ReplyEncoder

import tasks.CompletionListener
import tasks.PendingTask

/** Dispatches callbacks and messages; [kind] selects the behaviour and [payload] holds its target. */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val kind: Int, val payload: Any?) :
    BasicMessageChannel.MessageHandler<Any?>,
    TimestampConverter,
    ViewUtils.ViewVisitor,
    ValueConsumer<Any?>,
    TimedDataConsumer,
    ListenerEvent<Any?>,
    VideoPlayerController,
    SessionTask,
    ControllerTask,
    CompletionListener<Any?>,
    ScopeCallback,
    IRuntimeManager.IRuntimeManagerCallback<Any?> {

  constructor(eventTime: EventTimeInfo, payload: Any?, kind: Int) : this(kind, payload)

  /**
   * Both eventTime and timeMs are dropped, and kind 17 falls into invoke's else branch, which only
   * casts the listener.
   */
  constructor(eventTime: EventTimeInfo, payload: Any?, timeMs: Long) : this(17, payload)

  /**
   * Only loadData is kept; kind 16 makes invoke pass it to onLoadData, while loadInfo, error and
   * wasCanceled are discarded.
   */
  constructor(
      eventTime: EventTimeInfo,
      loadInfo: LoadInfo,
      loadData: LoadData,
      error: IOException,
      wasCanceled: Boolean,
  ) : this(16, loadData)

  /**
   * Kind 6 uses consume and every other kind uses consumeData; both write into the reader's
   * outputs.
   */
  override fun dispatchTimed(timeUs: Long, data: ByteReader) {
    when (kind) {
      6 -> CaptionUtil.consume(timeUs, data, (payload as CaptionReader).outputs)
      else -> CaptionUtil.consumeData(timeUs, data, (payload as CaptionReader).outputs)
    }
  }

  override fun accept(output: Any?) {
    when (kind) {
      // The sample is always appended to samples but written only when no seek time is set or the
      // cues end at or after it. For example, with seekTimeUs 5000000, cues ending at 4000000 are
      // stored but not written, while cues ending at 5000000 are written.
      3 -> {
        val collector = payload as SampleCollector
        val timedCues = output as TimedCues
        val sample =
            CueSample(timedCues.startTimeUs, CueSerializer.encode(timedCues.cues, timedCues.durationUs))
        collector.samples.add(sample)
        val seekTimeUs = collector.seekTimeUs
        // -9223372036854775807L marks an unset seek time.
        if (seekTimeUs == -9223372036854775807L || timedCues.endTimeUs >= seekTimeUs) {
          collector.writeSample(sample)
        }
      }
      // The else branch swaps roles: output is the callback and payload is the parameters passed
      // to it.
      4 -> (payload as CueListener).onCuesReceived(output as TimedCues)
      else -> (output as ControllerCallback).onParametersChanged(payload as PlaybackParameters)
    }
  }

  /**
   * Kind 20 returns whatever session.handle gives. Other kinds run the payload task and send
   * ResultStatus(0) under the same sequence number, but only while the session is not released.
   * Either way, they return an already completed void future.
   */
  override fun onTransact(session: SessionImpl, controller: ControllerHandle, sequenceNumber: Int): Any? {
    return when (kind) {
      20 -> session.handle(controller, payload as SessionRequest)
      else -> {
        val task = payload as ControllerTask
        if (!session.isReleased()) {
          task.execute(session.callback, controller)
          SessionStub.sendResult(session, controller, sequenceNumber, ResultStatus(0))
        }
        Futures.immediateVoidFuture()
      }
    }
  }

  @Throws(RemoteException::class)
  override fun sendReply(binder: ControllerBinder, sequenceNumber: Int) {
    binder.sendUpdate(sequenceNumber, payload as PlayerUpdate)
  }

  /**
   * Converts microseconds to a sample index, multiplying before dividing. For example, 1500000 us
   * at 48000 Hz gives 72000, which is then clamped to 0..totalSamples-1, so with totalSamples
   * 50000 the result is 49999.
   */
  override fun clampTimestamp(timeUs: Long): Long {
    val streamInfo = payload as StreamInfo
    return ExoPlayerFactory.constrain(
        timeUs * streamInfo.sampleRate / 1000000L, /* min= */ 0L, /* max= */ streamInfo.totalSamples - 1L)
  }

  /**
   * The controller is unused; the callback alone goes to the payload consumer.
   */
  override fun execute(callback: ControllerCallback, controller: ControllerHandle) {
    (payload as ValueConsumer<Any?>).accept(callback)
  }

  /**
   * Kinds 8 to 16 each map to one listener method. Kind 11 reads playbackState from the holder
   * when notified, not when this dispatcher was built.
   */
  override fun invoke(listener: Any?) {
    when (kind) {
      8 -> (listener as PlayerListener).onConfigChanged(payload as PlaybackConfig)
      9 -> (listener as PlayerListener).onTracksChanged(payload as TrackInfo)
      10 -> (listener as PlayerListener).onCuesChanged(payload as CueList)
      11 -> (listener as PlayerListener).onPlayerStateChanged((payload as PlayerHolder).player.playbackState)
      12 -> (listener as PlayerListener).onMetadataChanged(payload as PlayerMetadata)
      14 -> (listener as AnalyticsCallback).onPlayerInfo(payload as PlayerInfo)
      15 -> (listener as AnalyticsCallback).onDecoderStats(payload as DecoderStats)
      16 -> (listener as AnalyticsCallback).onLoadData(payload as LoadData)
      // Nothing to notify; only the listener's type is checked.
      else -> listener as AnalyticsCallback
    }
  }

  override fun onComplete(task: PendingTask<Any?>) {
    FlutterFirebaseCorePlugin.n(payload as GeneratedAndroidFirebaseCore.Result<Any?>, task)
  }

  /**
   * A reply is sent on both paths. It is either the wrapped TV-check boolean or, on any Throwable,
   * three strings: the class name, the exception text, and the cause with its stack trace.
   */
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val wrapper = payload as PlaybackWrapper
    val list: List<*> =
        try {
          // The leanback feature check runs only when the mode type is not 4, and either condition
          // counts as true.
          val uiModeManager = (wrapper.context as Context).getSystemService("uimode") as UiModeManager
          // Mode type 4 is a television.
          ReplyEncoder.wrapValue(
              uiModeManager.currentModeType == 4 ||
                  (wrapper.packageManager as PackageManager).hasSystemFeature("android.software.leanback"))
        } catch (e: Throwable) {
          listOf(
              e.javaClass.simpleName,
              e.toString(),
              "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
        }
    reply.reply(list)
  }

  override fun run(): Any? = AndroidRuntimeManager.a(payload as Runnable)

  /**
   * Kinds 25, 27 and 28 each pick their own static helper, and any other kind goes to the replay
   * recorder.
   */
  override fun run(scope: IScope) {
    when (kind) {
      25 -> SentryGestureListener.c(payload as SentryGestureListener, scope)
      27 -> BufferCaptureStrategy.c(payload as BufferCaptureStrategy, scope)
      28 -> SessionCaptureStrategy.d(payload as SessionCaptureStrategy, scope)
      else -> SentryFlutterReplayRecorder.a(payload as kotlin.jvm.internal.o_2, scope)
    }
  }

  /**
   * The payload must be an array of classes; the Boolean from ViewUtils.a is returned unchanged.
   */
  override fun run(view: View): Boolean =
      ViewUtils.a(payload as Array<Class<*>>, view)
}
