// Stand-in for the crash reporting library's hint helpers (library class).
package io.sentry.util;

public final class HintUtils {
    /**
     * Only the consumer type; the library's helpers have more.
     */
    public interface SentryConsumer<T> {
        void accept(T value);
    }
}
