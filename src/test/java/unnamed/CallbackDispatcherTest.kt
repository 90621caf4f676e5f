/*
 * Checks the routing of CallbackDispatcher, one class that implements many callback interfaces. It
 * picks its action from an int kind given with a captured value, or from which of its other
 * constructors built it. Each test builds a dispatcher for a kind, invokes it through that kind's
 * interface method and checks where the value landed. Kind 0 serves several captured types, so the
 * method called, not the kind alone, selects the action.
 */
package unnamed

import analytics.AnalyticsCallback
import analytics.EventTimeInfo
import android.view.View
import buffer.ParsableBytes as ByteReader
import c0.i_2 as ValueConsumer
import cues.CueList
import g0.c_2 as DecoderStats
import engine.PlayerHolder
import extractor.StreamInfo
import com.google.common.util.concurrent.Futures
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import media.CueListener
import media.SessionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlaybackConfig
import media.PlaybackParameters
import player.PlayerInfo
import player.PlayerListener
import player.PlayerMetadata
import player.TrackInfo
import reader.CaptionReader
import session.ControllerCallback
import session.ControllerHandle
import session.ControllerTask
import i1.B_2 as SessionImpl
import source.LoadData
import source.LoadInfo
import subtitle.SampleCollector
import subtitle.TimedCues
import tasks.PendingTask
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private val seen = mutableListOf<Any?>()
    /**
     * Records the argument of every callback it receives in seen, so the list's order shows which
     * callbacks fired and in what sequence.
     */
    private val listener = object : PlayerListener, AnalyticsCallback, CueListener, ControllerCallback {
        override fun onConfigChanged(config: PlaybackConfig) { seen.add(config) }
        override fun onTracksChanged(tracks: TrackInfo) { seen.add(tracks) }
        override fun onCuesChanged(cues: CueList) { seen.add(cues) }
        override fun onPlayerStateChanged(playbackState: Int) { seen.add(playbackState) }
        override fun onMetadataChanged(metadata: PlayerMetadata) { seen.add(metadata) }
        override fun onPlayerInfo(info: PlayerInfo) { seen.add(info) }
        override fun onDecoderStats(stats: DecoderStats) { seen.add(stats) }
        override fun onLoadData(data: LoadData) { seen.add(data) }
        override fun onCuesReceived(cues: TimedCues) { seen.add(cues) }
        override fun onParametersChanged(parameters: PlaybackParameters) { seen.add(parameters) }
    }

    @Test
    fun cueAndCaptionKindsReachTheirOutputs() {
        val collector = SampleCollector().apply { seekTimeUs = 5_000 }
        // Both cues are added as samples, but with the seek time at 5 000 only the one starting at
        // 4 000 is written; the one at 1 000 is not.
        CallbackDispatcher(3, collector).accept(TimedCues(listOf("early"), 1_000, 1_000))
        CallbackDispatcher(3, collector).accept(TimedCues(listOf("late"), 4_000, 2_000))
        assertEquals(2, collector.samples.size)
        assertEquals(listOf(4_000L), collector.written.map { it.startTimeUs })

        val cues = TimedCues(listOf("c"), 0, 1)
        CallbackDispatcher(4, listener).accept(cues)
        val parameters = PlaybackParameters(1.5f, 1f)
        // Kind 4 holds the listener and forwards the cues it accepts. Kind 0 here is the reverse:
        // it holds the parameters and is handed the listener, which receives them.
        CallbackDispatcher(0, parameters).accept(listener)
        assertEquals(listOf<Any?>(cues, parameters), seen)

        val reader = CaptionReader().apply { outputs.add(mutableListOf()) }
        val data = ByteReader(byteArrayOf(1))
        // Kinds 6 and 7 pass the same time and data to different reader calls, consume and
        // consumeData.
        CallbackDispatcher(6, reader).dispatchTimed(10, data)
        CallbackDispatcher(7, reader).dispatchTimed(20, data)
        assertEquals(listOf(listOf("consume", 10L, data), listOf("consumeData", 20L, data)), reader.outputs[0])

        // 1 500 000 × 44 100 / 1 000 000 = 66 150, the first expected value. 10 000 000 would give
        // 441 000, but it is capped at 99 999, one below the 100 000 given.
        val stream = CallbackDispatcher(0, StreamInfo(44100, 100_000))
        assertEquals(66150L, stream.clampTimestamp(1_500_000))
        assertEquals(99_999L, stream.clampTimestamp(10_000_000))
    }

    @Test
    fun listenerAndSessionKindsReachTheirTargets() {
        val values = listOf(PlaybackConfig(), TrackInfo(), CueList(listOf()), PlayerHolder(), PlayerMetadata(),
            PlayerInfo(), DecoderStats())
        // Kind 13 is not used. As the expected list shows, kind 11 with a PlayerHolder reports
        // playback state 1 rather than the holder itself.
        val kinds = listOf(8, 9, 10, 11, 12, 14, 15)
        values.zip(kinds).forEach { (value, kind) -> CallbackDispatcher(kind, value).invoke(listener) }
        val load = LoadData()
        // The load-error constructor passes its LoadData to onLoadData. The constructor taking a
        // string and a long adds nothing to seen.
        CallbackDispatcher(EventTimeInfo(0), LoadInfo(), load, IOException(), false).invoke(listener)
        CallbackDispatcher(EventTimeInfo(0), "ignored", 5L).invoke(listener)
        assertEquals(listOf(values[0], values[1], values[2], 1, values[4], values[5], values[6], load), seen)

        val session = SessionImpl(listener)
        val request = SessionRequest("play")
        // Kind 20 hands its request to the session, which lists it in handled.
        CallbackDispatcher(20, request).onTransact(session, ControllerHandle(), 1)
        assertEquals(listOf(request), session.handled)
        val parameters = PlaybackParameters(2f, 1f)
        // While the session is not released, kind 21 answers Guava's shared immediate void future,
        // hence assertSame.
        val task: ControllerTask = CallbackDispatcher(0, CallbackDispatcher(0, parameters) as ValueConsumer<Any?>)
        assertSame(Futures.immediateVoidFuture(), CallbackDispatcher(21, task).onTransact(session, ControllerHandle(), 2))
        // After the session is released, the same kind still runs. Across both calls the session
        // holds one result, and the parameters reach the listener once.
        session.released = true
        CallbackDispatcher(21, task).onTransact(session, ControllerHandle(), 3)
        assertEquals(1, session.results.size)
        assertEquals(listOf<Any?>(values[0], values[1], values[2], 1, values[4], values[5], values[6], load, parameters), seen)
    }

    @Test
    fun callbackKindsRunTheirActions() {
        val scope = Scope()
        val gesture = SentryGestureListener().apply { activeTransaction = object : ITransaction {} }
        val buffer = BufferCaptureStrategy()
        val sessionCapture = SessionCaptureStrategy()
        val holder = kotlin.jvm.internal.o_2()
        // Kinds 25, 27, 28 and 29 each apply the scope. The gesture listener's active transaction
        // becomes the scope's transaction, and the others store the scope itself.
        CallbackDispatcher(25, gesture).run(scope)
        CallbackDispatcher(27, buffer).run(scope)
        CallbackDispatcher(28, sessionCapture).run(scope)
        CallbackDispatcher(29, holder).run(scope)
        assertSame(gesture.activeTransaction, scope.transaction)
        assertTrue(listOf(buffer.scope, sessionCapture.scope, holder.a).all { it === scope })

        var ran = false
        CallbackDispatcher(0, Runnable { ran = true }).run()
        assertTrue(ran)
        val view = View(RuntimeEnvironment.getApplication())
        // Kind 0 over a class array answers true for a View checked against an array holding View.
        assertTrue(CallbackDispatcher(0, arrayOf<Class<*>>(View::class.java)).run(view))

        val results = mutableListOf<Any?>()
        val result = object : GeneratedAndroidFirebaseCore.Result<Any?> {
            override fun success(result: Any?) { results.add(result) }
            override fun error(error: Throwable) { results.add(error.message) }
        }
        // A task with a value calls success with it. A task with only an exception calls error,
        // whose message is recorded.
        CallbackDispatcher(0, result).onComplete(PendingTask("app", null))
        CallbackDispatcher(0, result).onComplete(PendingTask(null, IllegalStateException("no app")))
        assertEquals(listOf("app", "no app"), results)
    }
}
