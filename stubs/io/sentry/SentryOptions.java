// Stand-in for the crash reporting library's options (library class): its logger.
package io.sentry;

public class SentryOptions {
    /**
     * Null by default; the library's getLogger defaults to a no-op logger.
     */
    public ILogger logger;
}
