// Stand-in for crash reporting's logger.
package io.sentry;

public interface ILogger {
}
