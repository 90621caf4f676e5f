// Stand-in for the crash reporting library's Android envelope cache (library class): g records the
// time of the last ANR reported with the given options.
package io.sentry.android.core.cache;

import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;

public class AndroidEnvelopeCache {
    public Long lastReportedAnr;
    public SentryAndroidOptions options;

    public static void g(AndroidEnvelopeCache cache, SentryAndroidOptions options, AnrV2Integration.AnrV2Hint hint) {
        cache.options = options;
        cache.lastReportedAnr = hint.timestamp;
    }
}
