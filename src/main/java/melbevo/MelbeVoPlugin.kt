/*
 * Connects the player to the Flutter engine. Attaching builds a PlayerManager on the binding's
 * context, texture registry and messenger, and registers MelbeVoApiImpl over it as the host API.
 * Detaching undoes both.
 */
package melbevo

import io.flutter.embedding.engine.plugins.FlutterPlugin
import pigeon.MelbeVoPlayerFlutterApi
import pigeon.MelbeVoPlayerHostApi

/**
 * Android plugin entry-point for vast_ads_player. Wires the Pigeon host API to the player manager.
 */
class MelbeVoPlugin : FlutterPlugin {
    var manager: PlayerManager? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        val flutterApi = MelbeVoPlayerFlutterApi(messenger)
        val mgr = PlayerManager(
            binding.applicationContext,
            binding.textureRegistry,
            flutterApi,
        )
        manager = mgr
        MelbeVoPlayerHostApi.setUp(messenger, MelbeVoApiImpl(mgr))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null first unregisters the handler, so host calls stop reaching the manager
        // before it is disposed.
        MelbeVoPlayerHostApi.setUp(binding.binaryMessenger, null)
        manager?.dispose()
        manager = null
    }
}
