// Stand-in for crash reporting's runtime manager: runs the action and returns no value.
package io.sentry.android.core.internal.util;

public final class AndroidRuntimeManager {
    private AndroidRuntimeManager() {
    }

    public static Object a(Runnable action) {
        action.run();
        return null;
    }
}
