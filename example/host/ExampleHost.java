/*
 * Drives each plugin through the host side of its channels inside a Robolectric test. One activity
 * is built and set up, one LocalEngine is made for it, and every plugin is attached to that engine
 * and, when it is ActivityAware, to the activity as well. Calls go out through BasicMessageChannel
 * or MethodChannel, and every reply, result and incoming event is printed to standard output.
 * After each send the main looper is idled, so replies posted to it run before the next step. The
 * run method sets the order: each plugin is attached before its channels are used, and its dispose
 * call comes last.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import io.flutter.embedding.engine.LocalEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, under Robolectric: an activity, every plugin attached to the engine stand-in,
 * one call on each plugin's channels, and the replies and events printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * setup() takes the activity through its lifecycle to the resumed state, so plugins receive a
     * running activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LocalEngine engine = new LocalEngine(activity);

    /**
     * The engine attach comes first, so a plugin is on the engine before it receives the activity.
     * Plugins that are not ActivityAware never get an activity.
     */
    private void attach(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(engine.binding);
        if (plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
        }
    }

    /**
     * The arguments are sent as one list, so a call with no arguments still sends an empty list
     * rather than null.
     */
    private void call(String channel, MessageCodec<Object> codec, Object... args) {
        new BasicMessageChannel<>(engine, channel, codec).send(Arrays.asList(args),
                reply -> System.out.println(channel + " -> " + reply));
        // This runs whatever the handler posted to the main looper, so a reply given
        // asynchronously is printed before the next call.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Replying null still completes the plugin's send, so the plugin's reply callback runs after
     * each printed event.
     */
    private void listen(String channel, MessageCodec<Object> codec) {
        new BasicMessageChannel<>(engine, channel, codec).setMessageHandler((message, reply) -> {
            System.out.println("event " + channel + ": " + message);
            reply.reply(null);
        });
    }

    /**
     * A plain MethodChannel uses the standard method codec. Each of the three outcomes is printed
     * with the channel and method names.
     */
    private void invoke(String channel, String method) {
        new MethodChannel(engine, channel).invokeMethod(method, null, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println(channel + "." + method + " -> " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println(channel + "." + method + " -> error " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                System.out.println(channel + "." + method + " -> not implemented");
            }
        });
    }

    @Test
    public void run() {
        StandardMessageCodec standard = StandardMessageCodec.INSTANCE;
        System.out.println("example host: activity " + activity.getClass().getSimpleName());

        // The snapshot listener is registered before create, so events sent while the player is
        // being created are printed too.
        attach(new melbevo.MelbeVoPlugin());
        MessageCodec<Object> ads = pigeon.MelbeVoPlayerFlutterApi.Companion.getCodec();
        listen("dev.flutter.pigeon.vast_ads_player.MelbeVoPlayerFlutterApi.onSnapshot", ads);
        call("dev.flutter.pigeon.vast_ads_player.MelbeVoPlayerHostApi.create", ads, "https://example.com/ad.mp4", false);
        call("dev.flutter.pigeon.vast_ads_player.MelbeVoPlayerHostApi.dispose", ads);

        attach(new app.evvera.plugin.EvveraPaymentPlugin());
        // This module's codec is built directly, where the player plugins take theirs from their
        // Flutter API's companion.
        MessageCodec<Object> evvera = new unnamed.PigeonMessageCodec(4);
        String module = "dev.flutter.pigeon.com.exampleco.evvera.EvveraPaymentModule.";
        call(module + "initializePaymentConnection", evvera);
        call(module + "purchaseProductViaEvvera", evvera, "token-1", "user-1", "product-1", "payload-1");
        call(module + "dispose", evvera);

        attach(new welletro.TvExtensionPlugin());
        invoke("tv_extension_api", "getPlatformVersion");
        call("dev.flutter.pigeon.com.example.tv_extension_api.AndroidTvChecker.isAndroidTv", unnamed.AndroidTvChecker.INSTANCE.getCodec());

        attach(new app.huma.plugin.HumaPaymentPlugin());
        // The package record goes into the shadow package manager before the purchase call, so a
        // lookup of that package during the call finds it.
        PackageInfo store = new PackageInfo();
        store.packageName = "ir.huma.humastore";
        shadowOf(activity.getPackageManager()).installPackage(store);
        String huma = "dev.flutter.pigeon.com.exampleco.evvera.DonePaymentModule.";
        call(huma + "purchaseProductViaEvvera", standard, "example-token");
        // What the store's wallet would broadcast when the payment is not made.
        activity.sendBroadcast(new Intent("ir.huma.humawallet.paystatus").putExtra("packageName", activity.getPackageName())
                .putExtra("success", false).putExtra("message", "Payment cancelled"));
        // This delivers the broadcast queued above to any registered receiver before dispose runs.
        ShadowLooper.idleMainLooper();
        call(huma + "dispose", standard);

        // As with the ads player, the event listener is set before create.
        attach(new plugin.SheydaPlayerPlugin());
        MessageCodec<Object> player = pigeon.SheydaPlayerFlutterApi.Companion.getCodec();
        listen("dev.flutter.pigeon.sheyda_player.SheydaPlayerFlutterApi.onPlayerSnapshot", player);
        call("dev.flutter.pigeon.sheyda_player.SheydaPlayerHostApi.create", player);
    }
}
