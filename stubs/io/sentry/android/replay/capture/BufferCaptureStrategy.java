// Stand-in for session replay's buffer capture strategy: keeps the last scope it was applied to.
package io.sentry.android.replay.capture;

import io.sentry.IScope;

public class BufferCaptureStrategy {
    public IScope scope;

    public static void c(BufferCaptureStrategy strategy, IScope scope) {
        strategy.scope = scope;
    }
}
