// Stand-in for session replay's session capture strategy: keeps the last scope it was applied to.
package io.sentry.android.replay.capture;

import io.sentry.IScope;

public class SessionCaptureStrategy {
    public IScope scope;

    public static void d(SessionCaptureStrategy strategy, IScope scope) {
        strategy.scope = scope;
    }
}
