/*
 * Connects a Flutter engine to Android-side code through two channels: a method channel that
 * answers platform version queries, and a message channel whose isAndroidTv handler uses a
 * PlaybackWrapper. onAttachedToEngine creates both channels and must run before
 * onDetachedFromEngine.
 */
package welletro

import android.os.Build

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import app.playback.wrapper.PlaybackWrapper

import channels.ChannelNames

import unnamed.AndroidTvChecker
import unnamed.CallbackDispatcher as CheckerMessageHandler

class TvExtensionPlugin: FlutterPlugin, MethodChannel.MethodCallHandler
{
    // Assigned only in onAttachedToEngine; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var channel: MethodChannel

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result)
    {
        // Only getPlatformVersion is handled. For example, a device whose release string is "13"
        // gets the reply "Android 13", and any other method name gets notImplemented.
        if (call.method == "getPlatformVersion")
        {
            result.success("Android ${Build.VERSION.RELEASE}")
        }
        else
        {
            result.notImplemented()
        }
    }
    
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding)
    {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "tv_extension_api")
        
        val tvCheckHolder = PlaybackWrapper(
            flutterPluginBinding.applicationContext,
            2,
            flutterPluginBinding.applicationContext.packageManager
        )
        
        // Registra o tratador de isAndroidTv no canal de mensagens.
        val channelName = ChannelNames.withSuffix(
            "dev.flutter.pigeon.com.example.tv_extension_api.AndroidTvChecker.isAndroidTv",
            ""
        )
        // The handler is given tvCheckHolder, so isAndroidTv messages on this channel are answered
        // with that wrapper.
        BasicMessageChannel(flutterPluginBinding.binaryMessenger, channelName, AndroidTvChecker.codec)
            .setMessageHandler(CheckerMessageHandler(0, tvCheckHolder))
        
        channel.setMethodCallHandler(this)
    }
    
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding)
    {
        channel.setMethodCallHandler(null)
    }
}
