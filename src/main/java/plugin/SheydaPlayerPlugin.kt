/*
 * Connects sheyda_player to the Flutter engine and its host activity. Attaching to the engine
 * creates one PlayerEventDispatcher and gives every operation name a handler whose operation
 * number is its index; detaching clears those handlers. While an activity is attached, its
 * lifecycle callbacks, window focus changes and user-leave hints each become a dispatcher action.
 * detach undoes every registration and clears ActivityHolder.
 */
package plugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewTreeObserver
import app.playback.ActivityAttachAction
import app.playback.CallbackAction
import app.playback.LifecycleAction
import app.playback.PlayerEventDispatcher
import app.playback.WindowFocusAction
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry
import java.lang.ref.WeakReference
import pigeon.SheydaPlayerFlutterApi
import pigeon.channel.PlayerMessageHandler
import player.PlayerApiImpl

/** The sheyda_player plugin: one [PlayerMessageHandler] per host operation over one [PlayerEventDispatcher]. */
class SheydaPlayerPlugin : FlutterPlugin, ActivityAware, Application.ActivityLifecycleCallbacks,
    ViewTreeObserver.OnWindowFocusChangeListener, PluginRegistry.UserLeaveHintListener {
    /**
     * Set in onAttachedToEngine; because it is lateinit, reading it before then throws.
     */
    lateinit var dispatcher: PlayerEventDispatcher
    /**
     * The attached activity, used to filter app-wide lifecycle callbacks, or null when none is
     * attached.
     */
    private var activity: Activity? = null
    /**
     * Kept so that detach removes the user-leave-hint listener from the same binding it was added
     * to.
     */
    private var binding: ActivityPluginBinding? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        dispatcher = PlayerEventDispatcher(binding.applicationContext, binding.textureRegistry,
            SheydaPlayerFlutterApi(binding.binaryMessenger))
        // All handlers share one PlayerApiImpl, so every operation acts on this dispatcher's
        // sessions.
        setUp(binding.binaryMessenger, PlayerApiImpl(dispatcher))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null clears each handler registered at attach.
        setUp(binding.binaryMessenger, null)
    }

    private fun setUp(messenger: BinaryMessenger, api: PlayerApiImpl?) {
        // The index in OPERATIONS becomes the operation number given to PlayerMessageHandler, so
        // reordering the list changes the numbers: seekTo, for example, is operation 2.
        OPERATIONS.forEachIndexed { operation, name ->
            BasicMessageChannel(messenger, "dev.flutter.pigeon.sheyda_player.SheydaPlayerHostApi.$name",
                SheydaPlayerFlutterApi.codec).setMessageHandler(api?.let { PlayerMessageHandler(it, operation) })
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val attached = binding.activity
        activity = attached
        this.binding = binding
        // Each registration here is undone in detach; lifecycle callbacks cover the whole
        // application, so onOwnActivity filters them.
        binding.addOnUserLeaveHintListener(this)
        ActivityHolder.activityRef = WeakReference(attached)
        attached.application.registerActivityLifecycleCallbacks(this)
        attached.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(this)
        // Attach sends mode 0 through this action; detach sends mode 1 for a configuration change
        // and mode 2 for a final detach.
        ActivityAttachAction(dispatcher, attached, 0).invoke()
    }

    /**
     * A configuration change repeats the full attach on the binding it receives, re-adding every
     * listener.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) =
        onAttachedToActivity(binding)

    override fun onDetachedFromActivityForConfigChanges() = detach(1)

    override fun onDetachedFromActivity() {
        detach(2)
        // After a final detach the dispatcher also receives lifecycle mode 4, a mode that no
        // activity callback sends.
        LifecycleAction(dispatcher, 4).invoke()
    }

    private fun detach(mode: Int) {
        // With no activity attached there is nothing to undo, so a second detach does nothing.
        val detached = activity ?: return
        // The action runs before the listeners come off, while the activity is still recorded.
        ActivityAttachAction(dispatcher, detached, mode).invoke()
        detached.application.unregisterActivityLifecycleCallbacks(this)
        detached.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        binding?.removeOnUserLeaveHintListener(this)
        binding = null
        activity = null
        ActivityHolder.activityRef = null
    }

    /** Below API 31, leaving the app enters picture-in-picture when the session allows it. */
    override fun onUserLeaveHint() {
        // With no current session the hint is ignored; otherwise callback action 1 runs on that
        // session's runner.
        dispatcher.currentSession?.let { it.runner.run(CallbackAction(it, 1, dispatcher)) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        WindowFocusAction(dispatcher, hasFocus).invoke()
    }

    /**
     * Activities are compared by identity, so another activity of the app never reaches the
     * dispatcher.
     */
    private fun onOwnActivity(activity: Activity, mode: Int) {
        if (activity === this.activity) {
            LifecycleAction(dispatcher, mode).invoke()
        }
    }

    /**
     * Started, resumed, paused, stopped and destroyed map to modes 5, 2, 0, 1 and 3.
     */
    override fun onActivityStarted(activity: Activity) = onOwnActivity(activity, 5)

    override fun onActivityResumed(activity: Activity) = onOwnActivity(activity, 2)

    override fun onActivityPaused(activity: Activity) = onOwnActivity(activity, 0)

    override fun onActivityStopped(activity: Activity) = onOwnActivity(activity, 1)

    override fun onActivityDestroyed(activity: Activity) = onOwnActivity(activity, 3)

    /**
     * Creation and state saving are not passed on.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /** The host API's methods, in the order of their operation numbers. */
        val OPERATIONS = listOf(
            "play", "pause", "seekTo", "setLooping", "selectQuality", "selectAudioTrack", "create",
            "setPlaybackSpeed", "enterPictureInPicture", "setAutoEnterPictureInPicture",
            "setMediaSessionOptions", "dispose", "setSource", "prepare", "cancel"
        )
    }
}
