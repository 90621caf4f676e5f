// Stand-in for crash reporting's runtime manager interface: its callback type.
package io.sentry.util.runtime;

public interface IRuntimeManager {
    interface IRuntimeManagerCallback<T> {
        T run();
    }
}
