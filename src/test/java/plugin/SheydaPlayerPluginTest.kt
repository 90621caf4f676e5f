/*
 * Drives the player plugin the way the Dart side would, through a local Flutter engine. Host calls
 * are encoded with the Pigeon codec and sent on the host API channels. Every message the plugin
 * sends back on three Flutter API channels is decoded and recorded in events. Per-player calls
 * carry the session and player ids that create() stores, so create must run before them. Tests
 * that need an activity attach one through activity(), and after each test the activity is
 * detached first, then the engine.
 */
package plugin

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import android.os.Looper
import android.view.Display
import channel.FallbackPolicyMessage
import channel.PlayerEnumMessage
import channel.PlayerRangeMessage
import channel.PlayerSourceMessage
import channel.PlayerSourceTypeMessage
import io.flutter.embedding.engine.LocalEngine
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import mediasession.SessionEntry
import mediasession.SessionHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDisplayManager
import pigeon.SheydaPlayerFlutterApi
import pigeon.channel.PlayerOptions

@RunWith(RobolectricTestRunner::class)
class SheydaPlayerPluginTest {
    /**
     * The host's activity; it records the picture-in-picture parameters it is given, and shows on
     * the default display (Robolectric ties no activity context to a display). Robolectric's
     * display manager reports the match-content-frame-rate preference as "never"; with
     * [noDisplayManager] the code falls back to its default, "always".
     */
    class PlayerActivity : Activity() {
        /**
         * Last picture-in-picture parameters given to the activity; tests read the aspect ratio
         * and the auto-enter setting from it.
         */
        var pipParams: PictureInPictureParams? = null
        var noDisplayManager = false
        override fun getDisplay(): Display = windowManager.defaultDisplay
        /**
         * Only the display service is hidden; every other service still comes from the activity
         * itself.
         */
        override fun getSystemService(name: String): Any? =
            if (noDisplayManager && name == DISPLAY_SERVICE) null else super.getSystemService(name)
        override fun setPictureInPictureParams(params: PictureInPictureParams) {
            pipParams = params
        }
    }

    /**
     * Prefix of every host method channel; call() appends the method name to it.
     */
    private val host = "dev.flutter.pigeon.sheyda_player.SheydaPlayerHostApi"
    private val codec = SheydaPlayerFlutterApi.codec
    /**
     * Each entry is the Flutter API method name paired with its decoded argument list, in arrival
     * order.
     */
    private val events = mutableListOf<Pair<String, List<*>>>()
    private lateinit var engine: LocalEngine
    private val plugin = SheydaPlayerPlugin()
    /**
     * Leading arguments of every host call: empty for create, then the session and player ids that
     * create returned.
     */
    private var ids = listOf<Any?>()

    @Before
    fun attach() {
        engine = LocalEngine(RuntimeEnvironment.getApplication())
        // The handlers are set before the plugin attaches, so every message it sends from then on
        // is recorded. Each handler replies with an empty list so the plugin's outgoing call
        // completes.
        for (name in listOf("onPlayerSnapshot", "onMediaSessionCommand", "onPictureInPictureChanged")) {
            engine.setMessageHandler("dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.$name") { message, reply ->
                events += name to codec.decodeMessage(message) as List<*>
                reply.reply(codec.encodeMessage(listOf<Any?>()))
            }
        }
        plugin.onAttachedToEngine(engine.binding)
    }

    @After
    fun detach() {
        // The activity is detached first, in the order Flutter's embedding uses. This also runs in
        // tests that never attached an activity.
        plugin.onDetachedFromActivity()
        plugin.onDetachedFromEngine(engine.binding)
    }

    private fun call(method: String, vararg args: Any?): List<*> {
        var answer: Any? = null
        // idle() runs the main looper so that work the plugin posts there, including its reply,
        // finishes before answer is read. If no reply came, answer stays null and the cast fails.
        // As the assertions show, void methods answer a list holding only null, and failures put
        // an error code first.
        engine.send("$host.$method", codec.encodeMessage(ids + args.toList())) { answer = codec.decodeMessage(it) }
        idle()
        return answer as List<*>
    }

    private fun create(): PlayerRangeMessage {
        // create is sent without ids. Of the range it returns, only sessionId and playerId are
        // kept as the prefix for later calls.
        ids = listOf()
        val range = call("create")[0] as PlayerRangeMessage
        ids = listOf(range.sessionId, range.playerId)
        return range
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var binding: ActivityPluginBinding

    /**
     * setup() takes the activity through create, start and resume before the plugin sees it.
     * binding is kept so that a test can fire activity callbacks such as the user-leave hint.
     */
    private fun activity(): ActivityController<PlayerActivity> =
        Robolectric.buildActivity(PlayerActivity::class.java).setup().also {
            binding = ActivityPluginBinding(it.get())
            plugin.onAttachedToActivity(binding)
        }

    /**
     * All other bits are masked away, so this gives 128 when the window carries that flag and 0
     * otherwise.
     */
    private fun flags(activity: Activity) = activity.window.attributes.flags and 128

    @Test
    fun hostChannelsAnswer() {
        // Ids count from 1. After dispose the stored ids still name the released player, so pause
        // answers the session_replaced code, and a second create is numbered 2 throughout.
        assertEquals(PlayerRangeMessage(1, 1, 1), create())
        assertEquals(listOf(null), call("play"))
        assertEquals(listOf(null), call("setLooping", true))
        assertEquals(listOf(null), call("dispose"))
        assertEquals("session_replaced", call("pause")[0])
        assertEquals(PlayerRangeMessage(2, 2, 2), create())
    }

    @Test
    fun mediaSessionOptionsBuildOneSessionAndCommandsReachDart() {
        create()
        val options = PlayerOptions("Title", null, null, true, true, false, false)
        call("setMediaSessionOptions", options)
        // The first options call creates the session handler. The second changes only the title
        // and must update that same handler instead of building another.
        val handler = SessionHolder.current!!
        call("setMediaSessionOptions", options.copy(title = "Other"))
        assertTrue(handler === SessionHolder.current)
        assertEquals("Other", (handler.queue as session.EventSinks).options.title)
        // The handler's entry is registered in SessionEntry.ACTIVE under its session's id.
        val entry = handler.lock as SessionEntry
        assertTrue(SessionEntry.ACTIVE[entry.impl.id] === entry)
        val session = entry.impl
        // Commands issued on the session's player reach Dart once the looper runs. Each event
        // lists the ids from create (1 and 1), the command and its argument: null for play, 5000
        // for the seek.
        session.player.play()
        session.player.seekTo(5000L)
        idle()
        val commands = events.filter { it.first == "onMediaSessionCommand" }.map { it.second }
        assertEquals(listOf(listOf(1L, 1L, PlayerEnumMessage.PLAY, null), listOf(1L, 1L, PlayerEnumMessage.SEEK_TO, 5000L)), commands)
        // Null options tear the session down: the session is released, the holder emptied and the
        // entry removed from ACTIVE.
        call("setMediaSessionOptions", null)
        assertTrue(session.released)
        assertNull(SessionHolder.current)
        assertTrue(entry !in SessionEntry.ACTIVE.values)
    }

    @Test
    fun pictureInPictureNeedsActivityAndAutoEnterSetsParams() {
        create()
        // Without an attached activity, entering picture-in-picture answers this error code
        // instead of throwing.
        assertEquals("pip_activity_unavailable", call("enterPictureInPicture")[0])
        val activity = activity().get()
        assertEquals(listOf(null), call("setAutoEnterPictureInPicture", true))
        assertTrue(activity.pipParams!!.isAutoEnterEnabled)
        // The plugin also reports the change to Dart: the third element of the latest event is a
        // map whose autoEnterEnabled is true.
        assertEquals(true, (events.last { it.first == "onPictureInPictureChanged" }.second[2] as Map<*, *>)["autoEnterEnabled"])
        // A new video format reaches the player's format listener, which sets the params' aspect.
        val format = Z.p_2()
        // 1280 by 720 reduces by their common factor 80 to 16:9, the ratio expected below.
        format.u = 1280
        format.v = 720
        plugin.dispatcher.currentSession!!.player.reportTracks(Z.K0_2(listOf()), format, null)
        idle()
        assertEquals(android.util.Rational(16, 9), activity.pipParams!!.aspectRatio)
        // Below API 31 the activity's user-leave hint enters picture-in-picture while playing.
        call("play")
        // The player is playing and the picture-in-picture feature is declared before the hint
        // fires.
        shadowOf(activity.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        try {
            binding.onUserLeaveHint()
        } finally {
            // finally puts SDK_INT back to 35 even if the hint throws, so nothing after this call
            // sees API 30.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertTrue(activity.isInPictureInPictureMode)
    }

    @Test
    fun screenOnWhilePlayingKeepsAFlagTheWindowHad() {
        val activity = activity().get()
        create()
        call("play")
        assertEquals(128, flags(activity))
        call("pause")
        assertEquals(0, flags(activity))
        // The window now has the flag before play, and pause must leave it set. So the flag is not
        // cleared when the plugin did not add it.
        activity.window.addFlags(128)
        call("play")
        call("pause")
        assertEquals(128, flags(activity))
    }

    @Test
    fun frameRateSwitchesDisplayModeUntilBackground() {
        val display = RuntimeEnvironment.getApplication().getSystemService(android.hardware.display.DisplayManager::class.java)
            .getDisplay(Display.DEFAULT_DISPLAY)
        // A second mode has the same size and an id one higher, and runs at 48, twice the 24 given
        // to the format below. This is the mode the test expects the plugin to choose.
        val current = display.mode
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
            current, Display.Mode(current.modeId + 1, current.physicalWidth, current.physicalHeight, 48f))
        val controller = activity()
        val activity = controller.get()
        // Without this, the preference in effect would be Robolectric's "never".
        activity.noDisplayManager = true
        create()
        call("setSource", PlayerSourceMessage(PlayerSourceTypeMessage.NETWORK, "https://example.org/a.mp4", null, null,
            FallbackPolicyMessage.ALWAYS), 0L, null, true)
        val format = Z.p_2()
        format.u = 1920
        format.v = 1080
        format.y = 24f
        val video = Z.J0_2(Z.D0_2(2, "v", format), booleanArrayOf(true))
        plugin.dispatcher.currentSession!!.player.reportTracks(Z.K0_2(listOf(video)), format, null)
        idle()
        // While the activity is in the foreground, the window prefers the 48 mode.
        assertEquals(current.modeId + 1, activity.window.attributes.preferredDisplayModeId)
        // Pausing and stopping the activity sends it to the background, which resets the
        // preference to 0, the value meaning no preferred mode.
        controller.pause().stop()
        idle()
        assertEquals(0, activity.window.attributes.preferredDisplayModeId)
    }
}
