// Stand-in for the crash-reporting Flutter replay recorder: stores the scope in the given holder.
package io.sentry.flutter;

import io.sentry.IScope;
import kotlin.jvm.internal.o_2;

public final class SentryFlutterReplayRecorder {
    private SentryFlutterReplayRecorder() {
    }

    public static void a(o_2 holder, IScope scope) {
        holder.a = scope;
    }
}
