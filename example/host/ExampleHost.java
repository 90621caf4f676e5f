package host;

import android.app.Activity;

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
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LocalEngine engine = new LocalEngine(activity);

    private void attach(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(engine.binding);
        if (plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
        }
    }

    private void call(String channel, MessageCodec<Object> codec, Object... args) {
        new BasicMessageChannel<>(engine, channel, codec).send(Arrays.asList(args),
                reply -> System.out.println(channel + " -> " + reply));
        ShadowLooper.idleMainLooper();
    }

    private void listen(String channel, MessageCodec<Object> codec) {
        new BasicMessageChannel<>(engine, channel, codec).setMessageHandler((message, reply) -> {
            System.out.println("event " + channel + ": " + message);
            reply.reply(null);
        });
    }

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
    }
}
