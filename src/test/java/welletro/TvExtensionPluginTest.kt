/*
 * Attaches the TV extension plugin to a local engine when the test class is built. It then talks
 * to the plugin over its plain method channel and over its Pigeon AndroidTvChecker channel.
 * Replies are read right after each send, so the assertions rely on the engine answering before
 * send returns; "no reply" would show that it did not.
 */
package welletro

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import io.flutter.embedding.engine.LocalEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidTvChecker

@RunWith(RobolectricTestRunner::class)
class TvExtensionPluginTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val engine = LocalEngine(context).also { TvExtensionPlugin().onAttachedToEngine(it.binding) }

    private fun call(method: String): String {
        var answer = "no reply"
        // The reply is turned into one string, so success, error and not-implemented compare
        // directly. Only getPlatformVersion succeeds.
        MethodChannel(engine, "tv_extension_api").invokeMethod(method, null, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = "success $result" }
            override fun error(code: String, message: String?, details: Any?) { answer = "error $code" }
            override fun notImplemented() { answer = "not implemented" }
        })
        return answer
    }

    private fun isAndroidTv(): Any? {
        var answer: Any? = "no reply"
        BasicMessageChannel(engine, "dev.flutter.pigeon.com.example.tv_extension_api.AndroidTvChecker.isAndroidTv", AndroidTvChecker.codec)
            .send(null) { answer = it }
        return answer
    }

    @Test
    fun getPlatformVersionAnswersReleaseOtherMethodsAreNotImplemented() {
        assertEquals("success Android ${Build.VERSION.RELEASE}", call("getPlatformVersion"))
        assertEquals("not implemented", call("getBatteryLevel"))
    }

    @Test
    fun isAndroidTvAnswersTrueInTelevisionModeOrWithLeanback() {
        // The checker answers a one-element list. It is false by default and true with UI mode
        // type 4. It stays true after the mode goes back to type 1, because the leanback feature
        // is then declared.
        assertEquals(listOf(false), isAndroidTv())
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(4)
        assertEquals(listOf(true), isAndroidTv())
        shadowOf(uiModeManager).setCurrentModeType(1)
        shadowOf(context.packageManager).setSystemFeature("android.software.leanback", true)
        assertEquals(listOf(true), isAndroidTv())
    }
}
