/*
 * Drives HumaPaymentPlugin's purchase and dispose messages over a Pigeon channel on a LocalEngine
 * and checks what the plugin does with the activity. If the store package is missing it shows a
 * toast. If the package is installed it starts a view intent for the wallet, and a later paystatus
 * broadcast answers the pending purchase. Replies are collected in arrival order, so a purchase
 * still waiting for its broadcast leaves the list empty.
 */
package app.huma.plugin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import io.flutter.embedding.engine.LocalEngine
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PigeonMessageCodec

@RunWith(RobolectricTestRunner::class)
class HumaPaymentPluginTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The plugin is attached inside the engine's initializer, so every test starts with its
     * handlers registered. No reference to the plugin is kept.
     */
    private val engine = LocalEngine(activity).also {
        HumaPaymentPlugin().apply {
            onAttachedToEngine(it.binding)
            onAttachedToActivity(ActivityPluginBinding(activity))
        }
    }
    private val prefix = "dev.flutter.pigeon.com.exampleco.evvera.DonePaymentModule."
    private val replies = mutableListOf<Any?>()

    private fun send(method: String, args: Any?) =
        BasicMessageChannel(engine, prefix + method, PigeonMessageCodec(1)).send(args) { replies.add(it) }

    /**
     * A bare package entry is enough for the plugin to treat the store as installed, and the
     * wallet intent is then aimed at that package.
     */
    private fun installStore() = shadowOf(activity.packageManager)
        .installPackage(PackageInfo().apply { packageName = "ir.huma.humastore" })

    private fun payStatus(success: Boolean, message: String) {
        // The broadcast carries this app's package name along with the outcome. Idling the main
        // looper delivers it to the receiver the purchase registered.
        activity.sendBroadcast(Intent("ir.huma.humawallet.paystatus")
            .putExtra("packageName", activity.packageName)
            .putExtra("success", success)
            .putExtra("message", message))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun purchaseWithoutStoreShowsToastAndStartsNothing() {
        send("purchaseProductViaEvvera", listOf("token-1"))
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(shadowOf(activity).nextStartedActivity)
        // When the store is missing no reply is sent at all, so the caller's message stays
        // unanswered.
        assertEquals(emptyList<Any?>(), replies)
    }

    @Test
    fun purchaseStartsWalletAndPayStatusAnswersSuccess() {
        installStore()
        send("purchaseProductViaEvvera", listOf("token-1"))
        val wallet = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wallet.action)
        assertEquals("app://wallet.huma.ir", wallet.dataString)
        assertEquals("ir.huma.humastore", wallet.`package`)
        assertEquals("token-1", wallet.getStringExtra("token"))
        assertEquals(activity.packageName, wallet.getStringExtra("package"))
        payStatus(true, "CODE-9")
        assertEquals(listOf(listOf(mapOf("status" to "success", "code" to "CODE-9"))), replies)
    }

    @Test
    fun payStatusFailureAnswersFailedWithMessage() {
        installStore()
        send("purchaseProductViaEvvera", listOf("token-1"))
        payStatus(false, "declined")
        assertEquals(listOf(listOf(mapOf("status" to "failed", "message" to "declined"))), replies)
    }

    @Test
    fun emptyTokenIsRefused() {
        installStore()
        // An empty token throws out of the handler instead of answering with an error reply, and
        // no activity is started.
        val refused = assertThrows(RuntimeException::class.java) { send("purchaseProductViaEvvera", listOf("")) }
        assertEquals("please set paymentToken!!!", refused.message)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun disposeUnregistersPendingReceiverAndAnswersNull() {
        installStore()
        send("purchaseProductViaEvvera", listOf("token-1"))
        send("dispose", null)
        assertEquals(listOf(listOf(null)), replies)
        // After dispose the receiver is gone, so this late status adds nothing beyond dispose's
        // null reply.
        payStatus(true, "late")
        assertEquals(1, replies.size)
    }
}
