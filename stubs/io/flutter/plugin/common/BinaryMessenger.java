// Stand-in for the Flutter engine's BinaryMessenger (the engine cannot be had here).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Has no task-queue overloads, unlike the engine.
 */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
