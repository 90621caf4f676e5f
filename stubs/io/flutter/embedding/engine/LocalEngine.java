// Stand-in for the Flutter engine: one in-process messenger that routes each channel name to the
// handler set for it, and a texture registry handing out surface textures with increasing ids.
// The example and the tests play the Dart side through it.
package io.flutter.embedding.engine;

import android.content.Context;
import android.graphics.SurfaceTexture;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.view.TextureRegistry;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class LocalEngine implements BinaryMessenger, TextureRegistry {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private long nextTextureId = 1;
    public final FlutterPlugin.FlutterPluginBinding binding;

    public LocalEngine(Context context) {
        binding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), this, this);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // Hands the message to the handler set on this same messenger, so messages loop back in
        // process, whereas a Flutter engine's messenger delivers them to the Dart side; a channel
        // with no handler gets a null reply.
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(message, reply -> {
            if (callback != null) {
                callback.reply(reply == null ? null : reply.rewind());
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        long id = nextTextureId++;
        SurfaceTexture texture = new SurfaceTexture((int) id);
        return new SurfaceTextureEntry() {
            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                texture.release();
            }
        };
    }
}
