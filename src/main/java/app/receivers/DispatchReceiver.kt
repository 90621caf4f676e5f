/*
 * Routes each broadcast to a handler chosen by kind, and each handler casts target to the type
 * that kind expects. Kind 0 brings a payment activity to the front, reports the result to its
 * listener and then unregisters the receiver. Kind 1 forwards a connection result code, and kind 2
 * hands work to an executor. Kind 3 logs and schedules measurement work by action, kind 4 updates
 * audio capabilities, and any other kind forwards media button key events. If target has the wrong
 * type for its kind, the cast fails when a broadcast arrives, not at construction.
 */
package app.receivers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.view.KeyEvent
import i0.b_2 as AudioCapabilitiesResolver
import app.collections.MapFactory
import app.display.mode.BufferMonitor
import app.measurement.MeasurementFlags
import app.measurement.MeasurementHost
import app.media.MediaButtonTarget
import app.payment.PaymentConnectionCallback
import payment.PaymentRequest
import Z.d_2 as PlaybackConfig
import app.playback.wrapper.ControllerHolder
import app.playback.wrapper.PlatformController
import c0.u_2 as BackgroundExecutor
import app.galnerio.worker.DispatchTask
import app.tasks.PlayerOptions
import app.tuples.KeyValue
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.gms.internal.measurement.Q3
import unnamed.ReplyResultCallback

/**
 * The kind is fixed for the receiver's lifetime, so one instance only ever serves one source.
 */
class DispatchReceiver(val kind: Int, val target: Any) : BroadcastReceiver() {

    // The flag only selects this overload; it is not stored.
    constructor(kind: Int, target: Any, unused: Boolean) : this(kind, target)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Each kind handles the broadcasts of a different source, using target as its state.
        when (kind) {
            0 -> {
                val intentPayment = target as PaymentRequest
                // The intent points back at the activity's own class; REORDER_TO_FRONT moves an
                // existing instance forward instead of stacking a new copy, and a null activity
                // skips the start.
                val parentClass: Class<out Activity?>? = (intentPayment.activity as Activity?)?.javaClass
                val mainIntent = Intent(
                    intentPayment.activity as Activity?,
                    parentClass
                )
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                (intentPayment.activity as Activity?)?.startActivity(mainIntent)

                try {
                    // An absent listener or a missing packageName extra ends handling here, before
                    // the unregister step, and a null intent throws inside the try and is caught
                    // below.
                    if (intentPayment.payListener as BufferMonitor? == null || !intent!!.hasExtra("packageName"))
                        return

                    // Only replies carrying this app's own package name are reported; any other
                    // reply is dropped.
                    if (intent.getStringExtra("packageName") != (intentPayment.activity as Activity?)!!.packageName)
                        return

                    // For example, success=true with message "X" is reported as {status=success,
                    // code=X}, while a false or missing success flag gives {status=failed,
                    // message=X}.
                    if (intent.getBooleanExtra("success", false)) {
                        ((intentPayment.payListener as BufferMonitor?)!!.delegate as ReplyResultCallback).invoke(
                            MapFactory.fromPairs(
                                KeyValue(
                                    "status",
                                    "success"
                                ), KeyValue("code", intent.getStringExtra("message"))
                            )
                        )
                    } else {
                        ((intentPayment.payListener as BufferMonitor?)!!.delegate as ReplyResultCallback).invoke(
                            MapFactory.fromPairs(
                                KeyValue("status", "failed"), KeyValue(
                                    "message", intent.getStringExtra("message")
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Returning here also skips the unregister below, so the receiver stays
                    // registered after a failed report.
                    e.printStackTrace()
                    return
                }
                try {
                    ((intentPayment.activity as Activity?)?.unregisterReceiver(this))
                } catch (ignored: Exception) {
                }
            }

            1 -> {
                // A missing result extra is reported as -100.
                if (intent?.getAction() == "ir.net_box.payment.intent.Broadcast") {
                    (target as PaymentConnectionCallback).invoke(
                        intent.getIntExtra(
                            "evvera_payment_connection_result",
                            -100
                        )
                    )
                }
            }

            // The receiver itself and the context go into a DispatchTask with id 6, which runs on
            // the executor's `a` rather than inside onReceive.
            2 -> (target as BackgroundExecutor).a.execute(DispatchTask(this, 6, context))
            3 -> {
                val appMeasurement = target as MeasurementHost
                if (intent == null) {
                    val logger = appMeasurement.logger
                    // Each component goes through checkInitialized before it is used, in every
                    // branch.
                    MeasurementHost.checkInitialized(logger)
                    logger.error.write("App receiver called with null intent")
                } else {
                    val action: String? = intent.getAction()
                    if (action == null) {
                        val logger = appMeasurement.logger
                        MeasurementHost.checkInitialized(logger)
                        logger.error.write("App receiver called with null action")
                    } else when (action) {
                        "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                            Q3.a()
                            // Trigger notices are only acted on while the TRIGGER_NOTIFICATIONS
                            // flag is enabled; otherwise the broadcast is ignored silently.
                            if (appMeasurement.config.isFeatureEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                                val logger = appMeasurement.logger
                                MeasurementHost.checkInitialized(logger)
                                logger.verbose.write("App receiver notified triggers are available")
                                val scheduler = appMeasurement.scheduler
                                MeasurementHost.checkInitialized(scheduler)
                                // Work id 7 gets target as its subject, while batch work below
                                // gets the receiver instead.
                                scheduler.schedule(PlayerOptions(7).apply {
                                    subject = target
                                })
                            }
                        }

                        "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                            // This is gated by BATCH_NOTIFICATIONS, the same way triggers are
                            // gated above.
                            if (appMeasurement.config.isFeatureEnabled(null, MeasurementFlags.BATCH_NOTIFICATIONS)) {
                                val logger = appMeasurement.logger
                                MeasurementHost.checkInitialized(logger)
                                logger.verbose.write(
                                    "[sgtm] App Receiver notified batches are available"
                                )
                                val scheduler = appMeasurement.scheduler
                                MeasurementHost.checkInitialized(scheduler)
                                scheduler.schedule(PlayerOptions(8).apply {
                                    subject = this@DispatchReceiver
                                })
                            }
                        }

                        else -> {
                            val logger = appMeasurement.logger
                            MeasurementHost.checkInitialized(logger)
                            logger.error.write("App receiver called with unknown action")
                        }
                    }
                }
            }

            // When the receiver is registered, the last sticky broadcast is replayed at once; that
            // replay is skipped, so only later changes update capabilities.
            4 -> if (!isInitialStickyBroadcast) {
                val capabilitiesReceiver = target as Q1_2
                capabilitiesReceiver.a(
                    AudioCapabilitiesResolver.fromIntent(
                        context,
                        intent,
                        capabilitiesReceiver.j as PlaybackConfig?,
                        capabilitiesReceiver.i as AudioDeviceInfo?
                    )
                )
            }

            else -> if (intent!!.getAction() == "android.intent.action.MEDIA_BUTTON") {
                // Key events are forwarded unchanged to the platform media controller, and an
                // intent without one is ignored.
                val keyEvent = intent.getParcelableExtra<KeyEvent?>("android.intent.extra.KEY_EVENT")
                if (keyEvent != null) {
                    (((target as MediaButtonTarget).session
                        .controllerHolder as ControllerHolder).impl as PlatformController).controller.dispatchMediaButtonEvent(
                        keyEvent
                    )
                }
            }
        }
    }
}
