// Stand-in for the Flutter engine's MethodChannel: a call travels as the list [method, arguments]
// in the standard codec; the reply is [result] on success, [code, message, details] on error, and
// empty when not implemented.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // The engine's channel uses the standard method codec instead: it writes the method name
        // then the arguments, and its success and error envelopes begin with a 0 or 1 byte.
        messenger.send(name, StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(method, arguments)), reply -> {
            if (callback == null) {
                return;
            }
            List<?> envelope = (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply);
            if (envelope == null || envelope.isEmpty()) {
                callback.notImplemented();
            } else if (envelope.size() == 1) {
                callback.success(envelope.get(0));
            } else {
                callback.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
            }
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            List<?> call = (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(message);
            // A handler exception is not caught here, while the engine's channel answers it with
            // an error envelope.
            handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonList(result)));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(code, message, details)));
                }

                @Override
                public void notImplemented() {
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Collections.emptyList()));
                }
            });
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
