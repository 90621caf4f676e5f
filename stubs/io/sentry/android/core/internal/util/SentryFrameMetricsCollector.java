// Stand-in for crash reporting's frame metrics collector: the logger it was started with.
package io.sentry.android.core.internal.util;

public class SentryFrameMetricsCollector {
    public Object logger;

    public static void a(SentryFrameMetricsCollector collector, Object logger) {
        collector.logger = logger;
    }
}
