package app.evvera.plugin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import io.flutter.embedding.engine.LocalEngine
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import ir.net_box.store.StorePaymentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PigeonMessageCodec

@RunWith(RobolectricTestRunner::class)
class EvveraPaymentPluginTest {
  private val prefix = "dev.flutter.pigeon.com.exampleco.evvera.EvveraPaymentModule."
  private val service = StorePaymentService()
  private lateinit var engine: LocalEngine
  private lateinit var plugin: EvveraPaymentPlugin

  @Before
  fun attach() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    engine = LocalEngine(activity)
    plugin = EvveraPaymentPlugin()
    plugin.onAttachedToEngine(engine.binding)
    plugin.onAttachedToActivity(ActivityPluginBinding(activity))
  }

  /** Plays the Dart side: encodes with the channel's codec, sends, and decodes the reply. */
  private fun call(method: String, args: Any?): Any? {
    val codec = PigeonMessageCodec(4)
    var reply: Any? = "no reply"
    engine.send(prefix + method, codec.encodeMessage(args)) { reply = codec.decodeMessage(it) }
    shadowOf(Looper.getMainLooper()).idle()
    return reply
  }

  private fun installStore(versionCode: Long) {
    val info = PackageInfo()
    info.packageName = "ir.net_box.store"
    info.longVersionCode = versionCode
    info.applicationInfo = ApplicationInfo().also { it.packageName = "ir.net_box.store" }
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    val bind = Intent("ir.net_box.payment.PaymentService.BIND").setPackage("ir.net_box.store")
      .setClassName("ir.net_box.store", "ir.net_box.store.payment.sdk.PaymentServiceVerification")
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
      bind, ComponentName("ir.net_box.store", "ir.net_box.store.payment.sdk.PaymentServiceVerification"), service)
  }

  private fun connect() {
    installStore(400)
    service.status = 200
    assertEquals(listOf(true), call("initializePaymentConnection", null))
  }

  @Test
  fun initializeWithoutStoreAnswersTheErrorList() {
    val reply = call("initializePaymentConnection", null) as List<*>
    assertEquals("IllegalStateException", reply[0])
    assertEquals("java.lang.IllegalStateException: This is not a evvera device or netstore is not installed!", reply[1])
  }

  @Test
  fun initializeWithStoreAnswersTheConnectionResult() = connect()

  @Test
  fun purchaseAnswersFailureWhenUnpaid() {
    connect()
    val reply = call("purchaseProductViaEvvera", listOf("token-1", "user-1", "product-1", "payload-1"))
    assertEquals(listOf(mapOf("status" to "failed", "error" to "Purchase is failed!")), reply)
    assertEquals(listOf("user-1", "token-1", "product-1", "payload-1", "com.example.app"), service.lastPurchase.toList())
  }

  @Test
  fun purchaseAnswersSuccessWithProductIdWhenPaid() {
    connect()
    service.paid = true
    val reply = call("purchaseProductViaEvvera", listOf("token-1", "user-1", "product-1", "payload-1"))
    assertEquals(listOf(mapOf("status" to "success", "productId" to "product-1")), reply)
  }

  @Test
  fun disposeAnswersNull() {
    assertEquals(listOf(null), call("dispose", null))
  }

  @Test
  fun detachingFromTheEngineClearsTheHandlers() {
    plugin.onDetachedFromEngine(engine.binding)
    for (method in listOf("initializePaymentConnection", "purchaseProductViaEvvera", "dispose")) {
      assertFalse(engine.hasHandler(prefix + method))
    }
  }

  @Test
  fun serviceStatusOtherThan200AnswersFalse() {
    installStore(400)
    assertEquals(listOf(false), call("initializePaymentConnection", null))
  }

  @Test
  fun purchaseBeforeConnectingAnswersTheErrorList() {
    val reply = call("purchaseProductViaEvvera", listOf("token-1", "user-1", "product-1", "payload-1")) as List<*>
    assertEquals("PaymentException", reply[0])
  }
}
