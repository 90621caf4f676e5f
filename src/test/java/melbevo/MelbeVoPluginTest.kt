/*
 * Tests MelbeVoPlugin end to end over a LocalEngine. Host calls are encoded with
 * PigeonMessageCodec and sent on the MelbeVoPlayerHostApi channels. Every snapshot the plugin
 * sends back on the onSnapshot channel is decoded and appended to snapshots. Tests drive the
 * engine-side player, reached through plugin.manager, with reportReady and reportError. They
 * advance the main looper's clock so posted work and the position ticker run, then read the
 * recorded states, positions and errors.
 */
package melbevo

import Z.Q_2
import android.os.Looper
import channel.FallbackPolicyMessage
import channel.PlayerEnumMessage
import channel.PlayerPlaybackStateMessage
import channel.PlayerRangeMessage
import channel.PlayerSourceMessage
import channel.PlayerSourceTypeMessage
import channel.SourceSwitchedMessage
import channel.SourceSwitchedReasonMessage
import io.flutter.embedding.engine.LocalEngine
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pigeon.PlaybackState
import pigeon.PlaybackState.DISPOSED
import pigeon.PlaybackState.ENDED
import pigeon.PlaybackState.ERROR
import pigeon.PlaybackState.INITIALIZING
import pigeon.PlaybackState.PAUSED
import pigeon.PlaybackState.PLAYING
import pigeon.PlaybackState.READY
import pigeon.PlayerHandle
import pigeon.PlayerSnapshot
import pigeon.channel.BufferProfile
import pigeon.channel.MediaSource
import pigeon.channel.PlayerOptions
import pigeon.channel.PlayerState
import unnamed.PigeonMessageCodec

@RunWith(RobolectricTestRunner::class)
class MelbeVoPluginTest {
    /**
     * Type 2 carries PlayerHandle, PlayerSnapshot and PlaybackState, as the round-trip test below
     * confirms.
     */
    private val codec = PigeonMessageCodec(2)
    private val host = "dev.flutter.pigeon.vast_ads_player.MelbeVoPlayerHostApi"
    private lateinit var engine: LocalEngine
    private val plugin = MelbeVoPlugin()
    private val snapshots = mutableListOf<PlayerSnapshot>()

    @Before
    fun attach() {
        engine = LocalEngine(RuntimeEnvironment.getApplication())
        // This handler is registered before the plugin attaches. It answers each snapshot with an
        // encoded empty list, which completes the plugin's send.
        engine.setMessageHandler("dev.flutter.pigeon.vast_ads_player.MelbeVoPlayerFlutterApi.onSnapshot") { message, reply ->
            snapshots += (codec.decodeMessage(message) as List<*>)[0] as PlayerSnapshot
            reply.reply(codec.encodeMessage(listOf<Any?>()))
        }
        plugin.onAttachedToEngine(engine.binding)
    }

    private fun call(method: String, vararg args: Any?): List<*> {
        var answer: Any? = null
        // answer is read as soon as send returns, so this helper works only while the host handler
        // replies during send. Otherwise the cast fails on null.
        engine.send("$host.$method", codec.encodeMessage(args.toList())) { answer = codec.decodeMessage(it) }
        return answer as List<*>
    }

    /**
     * Idling once lets the work posted by create run before the test reads snapshots.
     */
    private fun create(autoplay: Boolean) = (call("create", "https://ads.example/a.mp4", autoplay)[0] as PlayerHandle).also { idle() }

    /**
     * This throws when no session is active, so tests call it only after create.
     */
    private fun player() = plugin.manager!!.activeSession!!.player

    /**
     * idleFor moves the main looper's clock forward by ms and runs every task due by then. The
     * default of 0 runs only tasks that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun states() = snapshots.map { it.state }

    @Test
    fun createAnswersHandleThenReadyWhenEngineIsReady() {
        // The first create on a fresh plugin answers PlayerHandle(1, 1, 1), and the next create
        // answers (2, 2, 2).
        assertEquals(PlayerHandle(1, 1, 1), create(false))
        assertEquals(listOf(INITIALIZING), states())
        player().reportReady(5000)
        idle()
        assertEquals(listOf(INITIALIZING, READY), states())
        assertEquals(5000L, snapshots.last().duration)
        assertFalse(snapshots.last().isPlaying)
    }

    @Test
    fun autoplayGivesPlayingOnceAndTickerRunsUntilPaused() {
        create(true)
        player().reportReady(10_000)
        idle()
        // PLAYING comes from both the ready state and the playing change; it is sent once.
        assertEquals(listOf(INITIALIZING, PLAYING), states())
        // Two 250 ms steps add ticker snapshots at positions 250 and 500, so the ticker reports
        // every 250 ms while playing.
        idle(250)
        idle(250)
        assertEquals(listOf(250L, 500L), snapshots.drop(2).map { it.position })
        // After y(false), a full 1000 ms adds only the PAUSED snapshot. The five are INITIALIZING,
        // PLAYING, 250, 500 and PAUSED.
        player().y(false)
        idle(1000)
        assertEquals(PAUSED, snapshots.last().state)
        assertEquals(5, snapshots.size)
    }

    @Test
    fun engineErrorGivesCodeAndMessage() {
        create(false)
        player().reportError(Q_2("Source error", null, "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"))
        idle()
        assertEquals(ERROR, snapshots.last().state)
        // The error text is the code, a colon and the message. With a null message only the code
        // and ": " remain.
        assertEquals("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED: Source error", snapshots.last().error)
        // A create made while in ERROR replaces the session, so player() now returns the new
        // engine-side player.
        call("create", "https://ads.example/b.mp4", false)
        player().reportError(Q_2(null, null, "ERROR_CODE_DECODING_FAILED"))
        idle()
        assertEquals("ERROR_CODE_DECODING_FAILED: ", snapshots.last().error)
    }

    @Test
    fun endsAtTheEndAndTickerStops() {
        create(true)
        player().reportReady(600)
        // With a 600 ms duration, idling 600 ms reaches ENDED at position 600. A further 1000 ms
        // adds no snapshot, because the ticker has stopped.
        idle(600)
        assertEquals(ENDED, snapshots.last().state)
        assertEquals(600L, snapshots.last().position)
        val count = snapshots.size
        idle(1000)
        assertEquals(count, snapshots.size)
    }

    @Test
    fun secondCreateDisposesTheFirstSession() {
        create(false)
        val first = player()
        assertEquals(PlayerHandle(2, 2, 2), create(false))
        // The old session's DISPOSED snapshot arrives between the two INITIALIZING ones at once.
        // Its player is released only after the looper runs.
        assertEquals(listOf(1L to INITIALIZING, 1L to DISPOSED, 2L to INITIALIZING), snapshots.map { it.playerId to it.state })
        idle()
        assertTrue(first.released)
    }

    @Test
    fun disposeSendsDisposedOnceAndReleasesOnMainThread() {
        create(true)
        val engineSide = player()
        engineSide.reportReady(10_000)
        idle(300)
        // dispose answers [null] immediately and sends DISPOSED with position 0 and no duration.
        // Releasing the engine-side player waits for the looper.
        assertEquals(listOf(null), call("dispose"))
        val last = snapshots.last()
        assertEquals(DISPOSED, last.state)
        assertEquals(0L, last.position)
        assertNull(last.duration)
        assertFalse(engineSide.released)
        idle(1000)
        assertTrue(engineSide.released)
        val count = snapshots.size
        // A second dispose still answers [null] but sends no snapshot.
        assertEquals(listOf(null), call("dispose"))
        assertEquals(count, snapshots.size)
    }

    @Test
    fun detachingDisposesAndRemovesHostChannels() {
        create(false)
        // Detaching disposes the active session, clears the manager and unregisters the host
        // handlers.
        plugin.onDetachedFromEngine(engine.binding)
        assertEquals(DISPOSED, snapshots.last().state)
        assertNull(plugin.manager)
        assertFalse(engine.hasHandler("$host.create"))
        assertFalse(engine.hasHandler("$host.dispose"))
    }

    @Test
    fun codecRoundTripsEveryMessageClass() {
        val ads = listOf(
            PlayerHandle(1, 2, 3),
            PlayerSnapshot(1, 2, ERROR, 40, null, "IO: x", false),
            PlayerSnapshot(1, 2, PLAYING, 40, 900, null, true),
        ) + PlaybackState.values()
        // Equality after a round trip shows every field survives encoding, nulls included.
        // Appending values() covers each enum constant.
        assertEquals(ads, codec.decodeMessage(codec.encodeMessage(ads)))
        // Type 4 carries the player channel's classes, so those classes are checked with their own
        // codec.
        val playerCodec = PigeonMessageCodec(4)
        val player = listOf(
            PlayerSourceMessage(PlayerSourceTypeMessage.FILE, "/a.m3u8", "https://b", mapOf("k" to "v"), FallbackPolicyMessage.ALWAYS),
            PlayerRangeMessage(1, 2, 3),
            MediaSource(1, 2, 3, PlayerState.SEEKING, PlayerPlaybackStateMessage.BUFFERING, true, 10, 20, null, false, "c", "m", 5),
            SourceSwitchedMessage(SourceSwitchedReasonMessage.CODEC_ERROR, PlayerSourceTypeMessage.NETWORK, true, false),
            PlayerOptions("t", null, "https://art", true, false, true, false),
        ) + PlayerSourceTypeMessage.values() + FallbackPolicyMessage.values() + BufferProfile.values() +
            PlayerState.values() + PlayerPlaybackStateMessage.values() + SourceSwitchedReasonMessage.values() +
            PlayerEnumMessage.values()
        assertEquals(player, playerCodec.decodeMessage(playerCodec.encodeMessage(player)))
    }
}
