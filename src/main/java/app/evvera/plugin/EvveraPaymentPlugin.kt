/*
 * Connects this plugin to the Flutter engine and to the host activity, so that the Evvera Pigeon
 * channels are served by a PlaybackWrapper built around the current activity. The engine's
 * messenger is saved first. Each activity attach or reattach then registers a fresh wrapper
 * through EvveraPaymentModuleSetup, and an engine detach clears those handlers by passing null.
 * Activity-detach callbacks leave the registered handlers unchanged.
 */
package app.evvera.plugin

import android.app.Activity
import app.playback.wrapper.PlaybackWrapper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import unnamed.EvveraPaymentModuleSetup

/** EvveraPaymentPlugin */
class EvveraPaymentPlugin : FlutterPlugin, ActivityAware {
    /**
     * Only assigned in onAttachedToEngine, and every setUp call reads it, so engine attach must
     * come before any other callback.
     */
    private lateinit var messenger: BinaryMessenger

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        val context = flutterPluginBinding.applicationContext
        this.messenger = flutterPluginBinding.binaryMessenger
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // A null api makes setUp remove the handler from every channel it registers.
        EvveraPaymentModuleSetup.setUp(messenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val activity: Activity = binding.activity
        // The wrapper holds this specific activity, so it is rebuilt whenever the activity
        // changes.
        val evveraPaymentApi = PlaybackWrapper(activity)
        EvveraPaymentModuleSetup.setUp(messenger, evveraPaymentApi)
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    /**
     * A configuration change brings a new activity, and calling setUp again replaces the channel
     * handlers so they use it.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        val activity: Activity = binding.activity
        val evveraPaymentApi = PlaybackWrapper(activity)
        EvveraPaymentModuleSetup.setUp(messenger, evveraPaymentApi)
    }

    override fun onDetachedFromActivity() {}
}
