// Stand-in for the media session library's callback handler: delivers messages to a session
// callback on its looper.
package messaging;

import android.os.Handler;
import android.os.Looper;

public final class CallbackHandler extends Handler {
    public final Object callback;
    public final int kind;

    public CallbackHandler(Object callback, Looper looper, int kind) {
        super(looper);
        this.callback = callback;
        this.kind = kind;
    }
}
