/*
 * Bundles many unrelated roles into one object, chosen by the integer type fixed in each
 * constructor, with the untyped slots primary and secondary holding that role's state. Every
 * method casts those slots to what its own role expects, so a method called on an object built for
 * another role fails with a ClassCastException. The roles include a MediaCodec adapter, a media
 * session holder with its controller, a payment host that binds a store service and routes
 * purchase results, DRM provisioning bookkeeping, trigger URI registration callbacks with retry
 * backoff, a single-entry image cache and a transport stream section consumer. The constructor
 * used must therefore match the methods later called.
 */
package app.playback.wrapper

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.PowerManager
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.Surface

import billing.PaymentManager

import callback.CallbackAdapter

import codec.CodecAdapter
import codec.FrameRenderedRelay

import collections.FrozenList

import com.google.android.gms.internal.measurement.P_2
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture

import compat.ReceiverCompat

import h2.c_2 as CompletedTask
import h2.a_2 as CompletionListener
import h2.d_2 as TaskSource

import component.ScopedComponent


import crypto.CryptoData

import g0.c_2 as DecoderStats

import defaults.DefaultProvider

import dispatch.DispatchRunnable

import drm.LicenseSession
import drm.RequestTask

import extractor.SectionPayloadConsumer
import extractor.SectionReader
import extractor.TrackIdAllocator
import extractor.TransportStreamExtractor

import function.BoundFunction

import handlers.FailureHandler

import holder.Slots

import image.BaseImageLoader

import launcher.ActivityLauncher

import listener.ListenerWrapper

import loading.LoadTask

import mediautil.ByteParser
import mediautil.ImageLoader
import mediautil.Logger
import mediautil.MediaUtil
import mediautil.TimeOffsetAdjuster

import messaging.CallbackHandler

import metadata.MediaInfo

import output.ExtractorSink

import pairs.ValuePair

import parsing.BitReader

import payment.ConnectionAction
import app.payment.BroadcastRegistration
import app.payment.PaymentConnection
import payment.PaymentServiceConnection

import paymentapi.PaymentServiceProxy
import paymentapi.PaymentServiceStub

import paymentservice.ServiceHolder

import platform.PlatformFlags

import app.evvera.purchase.PurchaseResultHandler
import purchase.PurchaseListenerAdapter
import app.evvera.purchase.PurchaseSuccessHandler

import purchaseflow.PaymentException
import purchaseflow.SuccessHandler

import receiver.PaymentResultReceiver

import tracking.EventInterceptor
import tracking.RetryTask
import tracking.TrackingFlags
import tracking.TrackingLogger
import tracking.TrackingRuntime
import tracking.TriggerUri
import tracking.TriggerUriRegistrar

import ts.PmtReader

import unnamed.PaymentModuleHost
import unnamed.PigeonCodecs
import unnamed.PurchaseCallback

import versioning.PackageVersions

import video.FrameRenderedListener
import video.VideoComponent

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap

/**
 * Multi-purpose object whose behaviour depends on [type]; [primary] and [secondary]
 * hold the state used by the selected role.
 */
open class PlaybackWrapper: PigeonCodecs, CompletionListener, EventInterceptor, FutureCallback<Any?>,
    SectionPayloadConsumer, ImageLoader, CodecAdapter, PaymentModuleHost {

  /**
   * Selects the role and never changes after construction; only toString branches on it directly,
   * and the other methods rely on the slot contents their constructor set up.
   */
  @JvmField
  val type: Int
  /**
   * First role-specific slot, for example the codec, the session impl, the activity, the rule
   * table or the pending set, depending on type.
   */
  @JvmField
  var primary: Any? = null
  /**
   * Second role-specific slot; several roles start it as null and fill it lazily, such as the wake
   * lock, the map snapshot, the image cache and the in-flight provisioning session.
   */
  @JvmField
  var secondary: Any? = null

  /** The TV-check role (type 2) reads its context and package manager under these names. */
  val context: Any? get() = primary
  val packageManager: Any? get() = secondary

  /**
   * Codec adapter role (type 23). On API 35 and above with slots present, the codec joins the set
   * in slots.first only when there is no loudness controller in slots.third or the controller
   * accepted it through addMediaCodec; release later detaches it again.
   */
  constructor(codec: MediaCodec, slots: Slots?) {
    type = 23
    primary = codec
    secondary = slots
    if (Build.VERSION.SDK_INT >= 35 && slots != null) {
      val loudnessCodecController = slots.third as LoudnessCodecController?
      if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(codec)) {
        android.support.v4.media.session.b_2.v((slots.first as HashSet<Any?>).add(codec))
      }
    }
  }

  /**
   * Role-only constructor: 10 prepares the two rule tables read by runRules, 19 the pending
   * session set used by provisioning, and 11 the map behind asUnmodifiableMap. Every other type
   * falls to a SparseIntArray plus DefaultProvider.INSTANCE.
   */
  constructor(type: Int) {
    this.type = type
    when (type) {
      10 -> {
        primary = TreeMap<Any?, Any?>()
        secondary = TreeMap<Any?, Any?>()
      }
      19 -> {
        primary = HashSet<Any?>()
      }
      11 -> {
        primary = HashMap<Any?, Any?>()
      }
      else -> {
        primary = SparseIntArray()
        secondary = DefaultProvider.INSTANCE
      }
    }
  }

  /**
   * Type 6 keeps the owner, whose simple class name toString prints, and an empty list that
   * addValue fills with "name=value" strings.
   */
  constructor(owner: Any?) {
    type = 6
    secondary = owner
    primary = ArrayList<Any?>()
  }

  /**
   * Type 14 pairs the crypto info with a pattern created with both block counts set to zero.
   */
  constructor(cryptoInfo: MediaCodec.CryptoInfo) {
    type = 14
    primary = cryptoInfo
    secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
  }

  /**
   * Type 15 keeps the extractor and a 4-byte BitReader that the section consumer reuses for every
   * 4-byte table entry.
   */
  constructor(extractor: TransportStreamExtractor) {
    type = 15
    secondary = extractor
    primary = BitReader(4, ByteArray(4))
  }

  constructor(component: VideoComponent) {
    type = 25
    secondary = component
  }

  /**
   * Type 26 payment host; startPaymentConnection and purchase cast primary to the activity and
   * secondary to this PaymentManager.
   */
  constructor(activity: Activity) {
    type = 26
    primary = activity
    secondary = PaymentManager(activity)
  }

  /**
   * The flag is not stored, so both slots stay null.
   */
  constructor(type: Int, z: Boolean) {
    this.type = type
  }

  constructor(type: Int, value: Any?) {
    this.type = type
    primary = value
  }

  /**
   * The argument order is reversed relative to the slots: the first argument goes to secondary and
   * the second to primary.
   */
  constructor(second: Any?, first: Any?, type: Int, z: Boolean) {
    this.type = type
    secondary = second
    primary = first
  }


  constructor(first: Any?, type: Int, second: Any?) {
    this.type = type
    primary = first
    secondary = second
  }


  /**
   * Media session role (type 0). An empty or null tag throws IllegalArgumentException before
   * anything is created.
   */
  constructor(context: Context, tag: String?, componentName: ComponentName?, pendingIntent: PendingIntent?, bundle: Bundle?) {
    val mediaButtonReceiver: ComponentName?
    val mediaButtonIntent: PendingIntent?
    this.type = 0
    if (TextUtils.isEmpty(tag)) {
      throw IllegalArgumentException("tag must not be null or empty")
    }
    // Without an explicit receiver, the app's own package is queried for MEDIA_BUTTON receivers.
    // Only an exactly unique match is used; zero or several matches leave it null, and several
    // also log a warning.
    if (componentName != null) {
      mediaButtonReceiver = componentName
    } else {
      val unusedMarker = MediaButtonSupport.initMarker
      val intent = Intent("android.intent.action.MEDIA_BUTTON")
      intent.setPackage(context.getPackageName())
      val list = context.getPackageManager().queryBroadcastReceivers(intent, 0)
      if (list.size == 1) {
        val activityInfo = list.get(0).activityInfo
        mediaButtonReceiver = ComponentName(activityInfo.packageName, activityInfo.name)
      } else {
        if (list.size > 1) {
          Logger.warn("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.")
        }
        mediaButtonReceiver = null
      }
      if (mediaButtonReceiver == null) {
        Logger.info("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.")
      }
    }
    // A broadcast PendingIntent is built only when a receiver is known and the caller supplied
    // none. The flag value depends on whether the API level is 31 or higher.
    if (mediaButtonReceiver != null && pendingIntent == null) {
      val intent = Intent("android.intent.action.MEDIA_BUTTON")
      intent.setComponent(mediaButtonReceiver)
      val flags: Int = if (Build.VERSION.SDK_INT >= 31) 33554432 else 0
      mediaButtonIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
    } else {
      mediaButtonIntent = pendingIntent
    }
    // The session implementation is picked by API level: 29 and up, 28, or the base SessionImpl
    // for anything older.
    this.primary = if (Build.VERSION.SDK_INT >= 29) {
        SessionImplApi29(context, tag, bundle)
    } else if (Build.VERSION.SDK_INT >= 28) {
        SessionImplApi28(context, tag, bundle)
    } else {
        SessionImpl(context, tag, bundle)
    }
    // Callbacks use the constructing thread's looper, or the main looper when that thread has
    // none, so construction works from any thread.
    val looperMyLooper = Looper.myLooper()
    val callbackLooper = if (looperMyLooper == null) Looper.getMainLooper() else looperMyLooper
    // This has to follow the assignment of primary, because setCallback casts primary to
    // SessionImpl.
    setCallback(DefaultSessionCallback(), Handler(callbackLooper))
    (this.primary as SessionImpl).mediaSession.setMediaButtonReceiver(mediaButtonIntent)
    // The controller is built from the new session's token with an API-specific implementation and
    // is kept in secondary.
    val sessionToken = (this.primary as SessionImpl).token
    val controllerHolder = ControllerHolder()
    Collections.synchronizedSet(HashSet<Any?>())
    if (Build.VERSION.SDK_INT >= 29) {
      controllerHolder.impl = ControllerImplApi29(context, sessionToken)
    } else {
      controllerHolder.impl = ControllerImplLegacy(context, sessionToken)
    }
    secondary = controllerHolder
  }

  companion object {
    @JvmStatic
    fun ensureClassLoader(bundle: Bundle?) {
      if (bundle != null) {
        bundle.classLoader = PlaybackWrapper::class.java.classLoader!!
      }
    }

    @JvmStatic
    fun updateWakeLock(manager: PlaybackWrapper, enabled: Boolean, stayAwake: Boolean) {
      synchronized(manager) {
        if (enabled && (manager.secondary as PowerManager.WakeLock?) == null) {
          if ((manager.primary as Context).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
            Logger.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
            return
          }
          val powerManager = (manager.primary as Context).getSystemService("power") as PowerManager?
          if (powerManager == null) {
            Logger.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
            return
          }
          val lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
          manager.secondary = lock
          lock.setReferenceCounted(false)
        }
        val wakeLock = manager.secondary as PowerManager.WakeLock? ?: return
        if (enabled && stayAwake) {
          wakeLock.acquire()
        } else {
          wakeLock.release()
        }
      }
    }
  }

  /**
   * Appends a formatted pair that toString later joins; for example, addValue(3, "size") adds
   * "size=3", and a null value prints as "null".
   */
  fun addValue(value: Any?, name: String?) {
    val entry = name + "=" + value
    (this.primary as ArrayList<String>).add(entry)
  }

  fun reset() {
    this.primary = null
    this.secondary = null
  }

  /**
   * Builds the read-only copy once and caches it in secondary; later changes to the primary map
   * are not reflected. Synchronization ensures concurrent first calls build a single snapshot.
   */
  @Synchronized
  fun asUnmodifiableMap(): Map<*, *>? {
    if (secondary == null) {
      secondary = Collections.unmodifiableMap(HashMap(this.primary as HashMap<*, *>))
    }
    return secondary as Map<*, *>
  }

  /**
   * Reads the store package's version (longVersionCode on API 28 and up). If the version is
   * missing or below 336, the package must still be installed, or IllegalStateException is thrown,
   * and its store page is opened. Then the connection is reset, wired with listeners and bound.
   */
  override fun startPaymentConnection(callback: PurchaseCallback) {
    val context: Context = this.primary as Activity
    var installedInfo: PackageInfo? = null
    val packageInfo: PackageInfo? = try {
      context.packageManager.getPackageInfo("ir.net_box.store", 0)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
    val versionCode: Long? = if (packageInfo != null) {
      if (Build.VERSION.SDK_INT >= 28) PackageVersions.longVersionCode(packageInfo) else packageInfo.versionCode.toLong()
    } else {
      null
    }
    // A missing version becomes -1 and so takes this branch; for example, 335 opens the store
    // page, while 336 skips straight to binding.
    if ((if (versionCode != null) versionCode.toInt() else -1) < 336) {
      try {
        installedInfo = context.packageManager.getPackageInfo("ir.net_box.store", 0)
      } catch (e: Exception) {
        e.printStackTrace()
      }
      if (installedInfo == null) {
        throw IllegalStateException("This is not a evvera device or netstore is not installed!")
      }
      try {
        val uri = Uri.parse("https://www.store.net_box.ir/store=ir.net_box.store")
        val intent = Intent("android.intent.action.VIEW", uri)
        intent.setPackage("ir.net_box.store")
        context.startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
      }
    }
    val manager = this.secondary as PaymentManager
    val connection = manager.connection as PaymentConnection
    val activity = connection.activity
    Log.d("PaymentConnection", "startConnection")
    connection.useFallback = false
    connection.serviceHolder = ServiceHolder(connection::onServiceConnected, connection::onServiceDisconnected)
    // Three listener wrappers all bound to the same callback, one each for purchase, error and
    // disconnect events, stored on the connection before binding.
    val listeners = Slots(3, false)
    val purchaseListener = PurchaseListenerAdapter(callback, 0)
    listeners.first = ListenerWrapper(listeners, 1, purchaseListener)
    val errorListener = CallbackAdapter(1, callback)
    listeners.second = BoundFunction(listeners, 1, errorListener)
    val disconnectListener = PurchaseListenerAdapter(callback, 1)
    listeners.third = ListenerWrapper(listeners, 2, disconnectListener)
    connection.listeners = listeners
    val connectedAction = ConnectionAction(connection, 1)
    val resultHandler = BroadcastRegistration(connection, 0)
    // The first element of this pair is passed as the ServiceConnection to bindService below.
    connection.bindingPair = ValuePair(connectedAction, resultHandler)
    try {
      // The bind flags depend on PlatformFlags.supportsExtendedBindFlags.
      val flags = if (PlatformFlags.supportsExtendedBindFlags) 513 else 1
      val intent = Intent("ir.net_box.payment.PaymentService.BIND")
      intent.setPackage("ir.net_box.store")
      intent.setClassName("ir.net_box.store", "ir.net_box.store.payment.sdk.PaymentServiceVerification")
      intent.putExtra("package_name", "com.example.app")
      val bindingPair = connection.bindingPair!!
      // If binding is refused or throws SecurityException, useFallback is set and the fallback
      // activity is launched with payment_init. purchase then uses the activity path while no
      // service is connected.
      if (!activity.bindService(intent, bindingPair.first as PaymentServiceConnection, flags)) {
        connection.useFallback = true
        val fallbackIntent = connection.createFallbackIntent()
        fallbackIntent.putExtra("payment_init", true)
        ActivityLauncher.launch(activity, fallbackIntent, BroadcastRegistration(connection, 1))
      }
    } catch (e: SecurityException) {
      e.printStackTrace()
      connection.useFallback = true
      val fallbackIntent = connection.createFallbackIntent()
      fallbackIntent.putExtra("payment_init", true)
      ActivityLauncher.launch(activity, fallbackIntent, BroadcastRegistration(connection, 1))
    }
    if (connection.listeners == null) {
      throw IllegalArgumentException("Required value was null.")
    }
  }

  /**
   * Forwards the event through primary. A RemoteException is logged as a warning through
   * secondary's runtime when that runtime exists, and is swallowed otherwise.
   */
  fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
    try {
      (this.primary as a0_2).y(origin, name, params, timestamp)
    } catch (e: RemoteException) {
      val runtime = (this.secondary as AppMeasurementDynamiteService).b
      if (runtime != null) {
        val logger = runtime.log
        TrackingRuntime.requireInitialized(logger)
        logger.warning.log(e, "Event interceptor threw exception")
      }
    }
  }

  /**
   * A negative pid means the caller has no process identity, so the check goes by package name
   * through PackageManager; otherwise it uses pid and uid. A result of 0 means granted.
   */
  fun hasPermission(caller: CallerInfo, permission: String): Boolean {
    val context = this.primary as Context
    val pid = caller.pid
    if (if (pid < 0) context.packageManager.checkPermission(permission, caller.packageName) == 0 else context.checkPermission(permission, pid, caller.uid) == 0) {
      return true
    }
    return false
  }

  /**
   * Clears the in-flight marker, then copies and empties the pending set before notifying. This
   * lets onError callbacks call startProvisioning without disturbing the iteration. The error code
   * is 1 for provisioning failures and 3 otherwise.
   */
  fun onProvisionError(error: Exception, fromProvisioning: Boolean) {
    this.secondary = null
    val sessions = this.primary as HashSet<*>
    val snapshot = FrozenList.copyOf(sessions)
    sessions.clear()
    val iterator = snapshot.listIterator(0)
    while (iterator.hasNext()) {
      val session = iterator.next() as LicenseSession
      session.onError(error, if (fromProvisioning) 1 else 3)
    }
  }

  /**
   * Every session is recorded. Only the first while none is in flight starts a request, sent as
   * message 1 on that session's handler with a fresh task id and the current elapsed time. Later
   * sessions wait in the set for the outcome.
   */
  fun startProvisioning(session: LicenseSession) {
    (this.primary as HashSet<LicenseSession>).add(session)
    if ((this.secondary as LicenseSession?) != null) {
      return
    }
    this.secondary = session
    val request = session.provisioner.getProvisionRequest()
    session.provisionRequest = request
    val requestHandler = session.requestHandler
    val deviceInfo = MediaUtil.DEVICE_INFO
    requestHandler!!.obtainMessage(1, RequestTask(LoadTask.idCounter.getAndIncrement(), true, SystemClock.elapsedRealtime(), request!!))
        .sendToTarget()
  }

  @Throws(RemoteException::class)
  override fun purchase(userId: String, identifier: String, payload: String, purchaseToken: String, callback: PurchaseCallback) {
    Log.i("PurchaseViaEvvera", "userId: " + userId)
    Log.i("PurchaseViaEvvera", "identifier: " + identifier)
    Log.i("PurchaseViaEvvera", "payload: " + payload)
    Log.i("PurchaseViaEvvera", "purchaseToken: <redacted>")
    val manager = this.secondary as PaymentManager
    val connection = manager.connection as PaymentConnection
    val bundle: Bundle
    if (connection.isConnected) {
      val service = connection.serviceHolder?.service
      val result: Bundle? = if (service != null) {
        val proxy = service as PaymentServiceProxy
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
          // The remote side reads these strings in this exact order, and the order differs from
          // the parameter order: purchaseToken comes before identifier.
          data.writeInterfaceToken("ir.net_box.payment.IPaymentService")
          data.writeString(userId)
          data.writeString(purchaseToken)
          data.writeString(identifier)
          data.writeString(payload)
          data.writeString("com.example.app")
          if (!proxy.remote.transact(4, data, reply, 0)) {
            val marker = PaymentServiceStub.transactionMarker
          }
          // Rethrows any exception the remote side wrote into the reply before the result is read.
          reply.readException()
          if (reply.readInt() != 0) {
            Bundle.CREATOR.createFromParcel(reply)
          } else {
            null
          }
        } finally {
          // Both parcels are returned to the pool even when transact or reading throws.
          reply.recycle()
          data.recycle()
        }
      } else {
        null
      }
      if (result == null) {
        throw PaymentException(1)
      }
      bundle = result
    } else {
      if (!connection.useFallback) {
        throw PaymentException(1)
      }
      val connectionActivity = connection.activity
      val intent = connection.createFallbackIntent()
      intent.putExtra("payment_type", 2)
      intent.putExtra("payment_bundle_args", PaymentConnection.createPurchaseBundle(userId, purchaseToken, identifier, payload, "com.example.app"))
      ActivityLauncher.launch(connectionActivity, intent, null)
      bundle = PaymentConnection.createPurchaseBundle(userId, purchaseToken, identifier, payload, "")
    }
    val activity = manager.activity as Activity
    val handlers = X1_2()
    val onSuccess = PurchaseSuccessHandler(callback, identifier)
    handlers.u = SuccessHandler(3, onSuccess)
    val onFailure = PurchaseResultHandler(0, callback)
    handlers.v_3 = FailureHandler(1, onFailure)
    // Dispatch on the result code, which defaults to 3 when absent. 1 calls the success handler, 4
    // does nothing, and 2 calls the failure handler. Any other code registers a broadcast receiver
    // once and returns to await the result; if a receiver is already registered, it reports an
    // unknown result instead.
    if (bundle.getInt("evvera_payment_result", 3) == 1) {
      val success = handlers.u as SuccessHandler?
      if (success != null) {
        success.invoke(bundle)
        return
      }
    } else if (bundle.getInt("evvera_payment_result", 3) != 4) {
      if (bundle.getInt("evvera_payment_result", 3) == 2) {
        val failure = handlers.v_3 as FailureHandler?
        if (failure != null) {
          failure.invoke(Throwable("Purchase is failed!"), bundle)
          return
        }
      } else {
        if (!manager.receiverRegistered) {
          val receiver = PaymentResultReceiver(manager, BoundFunction(handlers, 2, bundle))
          manager.receiver = receiver
          // Receiver registration goes through ReceiverCompat when
          // PlatformFlags.requiresReceiverExport is set.
          if (PlatformFlags.requiresReceiverExport) {
            ReceiverCompat.registerReceiver(activity, receiver, IntentFilter("ir.net_box.payment.Broadcast"))
          } else {
            activity.registerReceiver(receiver, IntentFilter("ir.net_box.payment.Broadcast"))
          }
          manager.receiverRegistered = true
          return
        }
        val failure = handlers.v_3 as FailureHandler?
        if (failure != null) {
          failure.invoke(Throwable("Purchase result is unknown!"), bundle)
        }
      }
    }
  }

  /**
   * Stores the state, then notifies remote callbacks from last to first under the session lock. A
   * dead callback is logged and skipped, so the others still get the update. finishBroadcast must
   * pair with beginBroadcast.
   */
  fun setPlaybackState(state: PlaybackStateData) {
    val session = this.primary as SessionImpl
    session.playbackState = state
    synchronized(session.lock) {
      for (i in session.callbacks.beginBroadcast() - 1 downTo 0) {
        val broadcastItem = session.callbacks.getBroadcastItem(i)
        try {
          broadcastItem.onPlaybackStateChanged(state)
        } catch (e: RemoteException) {
          Logger.error("MediaSessionCompat", "Dead object in setPlaybackState.", e)
        } catch (e: SecurityException) {
          Logger.error("MediaSessionCompat", "Dead object in setPlaybackState.", e)
        }
      }
      session.callbacks.finishBroadcast()
    }
    val mediaSession = session.mediaSession
    // The framework PlaybackState is built once and cached on the state object, so pushing the
    // same state again reuses it.
    if (state.frameworkState == null) {
      val builder = PlaybackState.Builder()
      builder.setState(state.state, state.position, state.speed, state.updateTime)
      builder.setBufferedPosition(state.bufferedPosition)
      builder.setActions(state.actions)
      builder.setErrorMessage(state.errorMessage)
      for (customAction in state.customActions) {
        val actionBuilder = PlaybackState.CustomAction.Builder(customAction.action, customAction.name, customAction.icon)
        actionBuilder.setExtras(customAction.extras)
        val action = actionBuilder.build()
        // Custom actions whose build returns null are left out.
        if (action != null) {
          builder.addCustomAction(action)
        }
      }
      builder.setActiveQueueItemId(state.activeItemId)
      builder.setExtras(state.extras)
      state.frameworkState = builder.build()
    }
    mediaSession.setPlaybackState(state.frameworkState)
  }

  /**
   * Records the trigger's timestamp under its source, then persists the whole sparse array as two
   * parallel arrays in key order; for example, {1:100, 3:250} saves uriSources [1, 3] and
   * uriTimestamps [100, 250].
   */
  fun saveTriggerUriTimestamps() {
    val registrar: ScopedComponent = this.secondary as TriggerUriRegistrar
    val timestamps = registrar.prefs().triggerUriTimestamps()
    val trigger = this.primary as TriggerUri
    timestamps.put(trigger.source, trigger.timestamp)
    val prefs = registrar.prefs()
    val sources = IntArray(timestamps.size())
    val times = LongArray(timestamps.size())
    for (i in 0 until timestamps.size()) {
      sources[i] = timestamps.keyAt(i)
      times[i] = timestamps.valueAt(i)
    }
    val bundle = Bundle()
    bundle.putIntArray("uriSources", sources)
    bundle.putLongArray("uriTimestamps", times)
    prefs.triggerUriState.save(bundle)
  }

  /**
   * Runs the pre rules in ascending key order, cloning state.second before each one. If a rule
   * yields code 2, or a result that is not a g (treated as -1), the clone is put back and that
   * rule's changes are discarded. Post rules then run in key order with no rollback.
   */
  fun runRules(scope: ValuePair, state: Slots) {
    val postRules = this.secondary as TreeMap<Int, com.google.android.gms.internal.measurement.o_2>
    val wrapped = c3_2(state)
    val preRules = this.primary as TreeMap<Int, com.google.android.gms.internal.measurement.o_2>
    for (key in preRules.keys) {
      val snapshot = (state.second as com.google.android.gms.internal.measurement.c_2).clone() as com.google.android.gms.internal.measurement.c_2
      val result = preRules[key]!!.b(scope, Collections.singletonList(wrapped))
      val code: Int = if (result is com.google.android.gms.internal.measurement.g) {
        P_2.j(result.u)
      } else {
        -1
      }
      if (code != 2 && code != -1) {
        continue
      }
      state.second = snapshot
    }
    for (key in postRules.keys) {
      val result = postRules[key]!!.b(scope, Collections.singletonList(wrapped))
      if (result is com.google.android.gms.internal.measurement.g) {
        P_2.j(result.u)
      }
    }
  }

  /**
   * The offset is always 0, so each input buffer is filled from its start.
   */
  override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
    (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  override fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
    (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoData.frameworkCryptoInfo, presentationTimeUs, flags)
  }

  override fun getOutputFormat(): MediaFormat {
    return (primary as MediaCodec).getOutputFormat()
  }

  override fun subscribeVendorParameters(list: ArrayList<String>)
  {
    (primary as MediaCodec).subscribeToVendorParameters(list)
  }

  override fun unsubscribeVendorParameters(list: ArrayList<String>) {
    (primary as MediaCodec).unsubscribeFromVendorParameters(list)
  }

  /**
   * The listener is wrapped in FrameRenderedRelay together with this adapter before being handed
   * to the codec.
   */
  override fun setFrameRenderedListener(listener: FrameRenderedListener, handler: Handler) {
    (primary as MediaCodec).setOnFrameRenderedListener(FrameRenderedRelay(this, listener, 1), handler)
  }

  override fun setVideoScalingMode(mode: Int) {
    (primary as MediaCodec).setVideoScalingMode(mode)
  }

  override fun detachOutputSurface() {
    (primary as MediaCodec).detachOutputSurface()
  }

  override fun getOutputBuffer2(index: Int): ByteBuffer? {
    return (primary as MediaCodec).getOutputBuffer(index)
  }

  override fun setOutputSurface(surface: Surface) {
    (primary as MediaCodec).setOutputSurface(surface)
  }

  /**
   * The parameter order is swapped relative to MediaCodec, which takes the index first and the
   * render time second.
   */
  override fun releaseOutputBufferAtTime(renderTimeNs: Long, index: Int) {
    (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
  }

  /**
   * Releases the buffer without rendering it to the surface.
   */
  override fun releaseOutputBuffer(index: Int) {
    (primary as MediaCodec).releaseOutputBuffer(index, false)
  }

  override fun getInputBuffer(index: Int): ByteBuffer? {
    return (primary as MediaCodec).getInputBuffer(index)
  }

  override fun flush() {
    (primary as MediaCodec).flush()
  }

  /**
   * A timeout of 0 returns immediately, with a negative value when no buffer is free.
   */
  override fun dequeueInputBufferIndex(): Int {
    return (primary as MediaCodec).dequeueInputBuffer(0L)
  }

  override fun setParameters(bundle: Bundle?) {
    (primary as MediaCodec).setParameters(bundle)
  }

  /**
   * On API 30 to 32 the codec is stopped first. The finally block detaches it from the slots on
   * API 35 and up and releases it even if stop throws.
   */
  override fun release() {

    val slots = secondary as Slots?
    val mediaCodec = primary as MediaCodec
    try {
      // Stop the codec before releasing it on API levels 30 to 32.
      if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
        mediaCodec.stop()
      }
    } finally {
      if (Build.VERSION.SDK_INT >= 35 && slots != null) {
        slots.detachCodec(mediaCodec)
      }
      mediaCodec.release()
    }

  }

  /**
   * Removes this task's source from the map held in secondary's v_3 once the task completes.
   */
  override fun onComplete(task: CompletedTask?) {
    ((secondary as X1_2).v_3 as MutableMap<Any?, Any?>).remove(primary as TaskSource)
  }

  /**
   * Takes the session lock, then the callback lock, always in that order. Pending messages on the
   * old handler are dropped so they cannot reach the new session. The weak reference keeps the
   * callback from holding the session reachable.
   */
  fun setCallback(callback: SessionCallback, handler: Handler) {
    val session = this.primary as SessionImpl
    synchronized(session.lock) {
      session.callback = callback
      session.mediaSession.setCallback(callback.frameworkCallback, handler)
      synchronized(callback.lock) {
        callback.sessionRef = WeakReference(session)
        val oldHandler = callback.handler
        oldHandler?.removeCallbacksAndMessages(null)
        callback.handler = CallbackHandler(callback, handler.getLooper(), 3)
      }
    }
  }

  /**
   * Single-entry cache in secondary, read as first = artwork bytes, second = URI and third = the
   * future. A matching URI or equal bytes returns the cached future. A null result leaves the
   * previous entry in place.
   */
  override fun loadImageFromMetadata(metadata: MediaInfo): ListenableFuture<Bitmap>? {
    val cached = this.secondary as Slots?
    if (cached != null) {
      val uri = cached.second as Uri?
      if (uri != null && uri == metadata.artworkUri) {
        return (this.secondary as Slots).third as ListenableFuture<Bitmap>
      }
      val cachedData = cached.first as ByteArray?
      if (cachedData != null && Arrays.equals(cachedData, metadata.artworkData)) {
        return (this.secondary as Slots).third as ListenableFuture<Bitmap>
      }
    }
    val result = (primary as BaseImageLoader).loadImageFromMetadata(metadata)
    if (result == null) {
      return null
    }
    this.secondary = Slots(metadata, result)
    return result
  }

  /**
   * Only the URI is compared, so a null URI never hits the cache. The result is cached even when
   * it is null.
   */
  override fun loadImage(uri: Uri?): ListenableFuture<Bitmap>? {
    val cached = secondary as Slots?
    if (cached != null) {
      val cachedUri = cached.second as Uri?
      if (cachedUri != null && cachedUri == uri) {
        return (this.secondary as Slots).third as ListenableFuture<Bitmap>
      }
    }
    val result = (primary as BaseImageLoader).loadImage(uri)
    this.secondary = Slots(uri, result)
    return result
  }

  /**
   * The bytes are compared by content with Arrays.equals, so an equal copy of the data returns the
   * cached future.
   */
  override fun decodeImage(data: ByteArray?): ListenableFuture<Bitmap>? {
    val cached = this.secondary as Slots?
    if (cached != null) {
      val cachedData = cached.first as ByteArray?
      if (cachedData != null && Arrays.equals(cachedData, data)) {
        return (this.secondary as Slots).third as ListenableFuture<Bitmap>
      }
    }
    val result = (this.primary as BaseImageLoader).decodeImage(data)
    this.secondary = Slots(data, result)
    return result
  }

  /**
   * Retries while the codec returns -3; every other value, including other negative codes, goes
   * back to the caller.
   */
  override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
    var index: Int
    do {
      index = (this.primary as MediaCodec).dequeueOutputBuffer(info, 0L)
    } while (index == -3)
    return index
  }

  /**
   * Classification runs only when the flag is on and there is a message. IllegalStateException,
   * "garbage collected" or ServiceUnavailableException give 1, and "Background" also marks a
   * background restriction. A SecurityException not ending in READ_DEVICE_CONFIG gives 3.
   * Everything else gives 2.
   */
  override fun onFailure(e: Throwable) {
    val trigger = this.primary as TriggerUri
    val registrar = this.secondary as TriggerUriRegistrar
    registrar.assertOnWorker()
    registrar.registrationInFlight = false
    val runtime = registrar.runtime as TrackingRuntime
    val errorType: Int
    if (runtime.config.isEnabled(null, TrackingFlags.CLASSIFY_TRIGGER_ERRORS)) {
      val message: String? = e.message
      registrar.backgroundRestricted = false
      errorType = if (message != null) {
        if (e is IllegalStateException || message.contains("garbage collected") || e.javaClass.simpleName == "ServiceUnavailableException") {
          if (message.contains("Background")) {
            registrar.backgroundRestricted = true
          }
          1
        } else if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
          3
        } else {
          2
        }
      } else {
        2
      }
    } else {
      errorType = 2
    }
    // Type 1 requeues the URI and resets the backoff without scheduling. Type 2 requeues and
    // schedules a retry after the current delay, then doubles it; with a maximum of 8, the delays
    // run 1, 2, 4, 8, and the next failure finds 16, resets to 1 and stops. Type 3 drops the URI
    // and moves on.
    val errorTypeOrdinal: Int = errorType - 1
    if (errorTypeOrdinal == 0) {
      registrar.logger().warning.log( "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", TrackingLogger.safeArg(runtime.identity().appId()), TrackingLogger.safeArg(e.toString()))
      registrar.retryDelaySeconds = 1
      registrar.pendingTriggerUris().add(trigger)
      return
    }
    if (errorTypeOrdinal == 1) {
      registrar.pendingTriggerUris().add(trigger)
      if (registrar.retryDelaySeconds > (TrackingFlags.MAX_RETRY_BACKOFF.get(null) as Int)) {
        registrar.retryDelaySeconds = 1
        registrar.logger().warning.log( "registerTriggerAsync failed. May try later. App ID, throwable", TrackingLogger.safeArg(runtime.identity().appId()), TrackingLogger.safeArg(e.toString()))
        return
      }
      registrar.logger().warning.log( "registerTriggerAsync failed. App ID, delay in seconds, throwable", TrackingLogger.safeArg(runtime.identity().appId()), TrackingLogger.safeArg(registrar.retryDelaySeconds.toString()), TrackingLogger.safeArg(e.toString()))
      val delaySeconds = registrar.retryDelaySeconds
      if (registrar.retryTask == null) {
        registrar.retryTask = RetryTask(registrar, runtime, 1)
      }
      registrar.retryTask.schedule(delaySeconds * 1000L)
      registrar.retryDelaySeconds = registrar.retryDelaySeconds shl 1
      return
    }
    if (errorTypeOrdinal != 2) {
      return
    }
    registrar.logger().error.log( "registerTriggerAsync failed. Dropping URI. App ID, Throwable", TrackingLogger.safeArg(runtime.identity().appId()), e)
    saveTriggerUriTimestamps()
    registrar.retryDelaySeconds = 1
    registrar.processNextTrigger()
  }

  /**
   * Persists the timestamp, clears the in-flight flag, resets the backoff to 1 second and starts
   * the next queued trigger.
   */
  override fun onSuccess(result: Any?) {
    val registrar = this.secondary as TriggerUriRegistrar
    registrar.assertOnWorker()
    saveTriggerUriTimestamps()
    registrar.registrationInFlight = false
    registrar.retryDelaySeconds = 1
    registrar.logger().verbose.log((this.primary as TriggerUri).uri, "Successfully registered trigger URI")
    registrar.processNextTrigger()
  }

  override fun initialize(adjuster: TimeOffsetAdjuster?, output: ExtractorSink, idAllocator: TrackIdAllocator?) {
    // nothing
  }

  /**
   * Posts the stats to primary's handler; when there is no handler, nothing is dispatched.
   */
  fun subscribeToVendorParametersCallback(counters: DecoderStats) {
    synchronized(counters) {
    }
    val handler = this.primary as Handler?
    if (handler != null) {
      handler.post(DispatchRunnable(this, 15, counters))
    }
  }

  /**
   * Needs a zero first byte and a second byte with its top bit set, then skips 6 bytes and reads
   * 4-byte entries: a 16-bit program number, 3 skipped bits and a 13-bit PID. For example, bytes
   * 00 01 E1 00 give program 1 and PID 256.
   */
  override fun unsubscribeToVendorParametersCallback(data: ByteParser) {
    val extractor = this.secondary as TransportStreamExtractor
    val readers = extractor.payloadReaders
    val bits = this.primary as BitReader
    if (data.readUnsignedByte() == 0 && (128 and data.readUnsignedByte()) != 0) {
      data.skipBytes(6)
      // Trailing bytes fewer than 4 do not form an entry and are ignored.
      val count = data.bytesLeft() / 4
      var i = 0
      while (i < count) {
        data.readBytes(bits.data, 0, 4)
        bits.setPosition(0)
        val programNumber: Int = bits.readBits(16)
        bits.skipBits(3)
        // Entries for program 0 are skipped. A new PID gets a PmtReader-backed section reader and
        // raises remainingPmts, while a PID that already has a reader is left unchanged.
        if (programNumber == 0) {
          bits.skipBits(13)
        } else {
          val pid = bits.readBits(13)
          if (readers.get(pid) == null) {
            readers.put(pid, SectionReader(PmtReader(extractor, pid)))
            extractor.remainingPmts++
          }
        }
        i++
      }
      // Unless the extractor's mode is 2, the reader for PID 0 is removed after one pass, so this
      // table is not consumed again.
      if (extractor.mode != 2) {
        readers.remove(0)
      }
    }
  }

  /**
   * Type 6 prints the owner's simple class name followed by the collected pairs, such as
   * "Player{size=3, rate=1.0}"; every other type uses the default Object form.
   */
  override fun toString(): String {
    when (type) {
      6 -> {
        val builder = StringBuilder(100)
        builder.append(secondary!!.javaClass.simpleName)
        builder.append('{')
        val fields = this.primary as ArrayList<*>
        val size = fields.size
        for (i in 0 until size) {
          builder.append(fields[i] as String)
          if (i < size - 1) {
            builder.append(", ")
          }
        }
        return builder.append('}').toString()
      }
      else -> return super.toString()
    }
  }

}
