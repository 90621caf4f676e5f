// Stand-in for the crash reporting library's ANR integration (library class): its hint holds the
// time of the ANR it reports.
package io.sentry.android.core;

public class AnrV2Integration {
    public static class AnrV2Hint {
        public final long timestamp;

        /**
         * Takes only the time; the library's hint also takes a flush timeout, logger and flags.
         */
        public AnrV2Hint(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
