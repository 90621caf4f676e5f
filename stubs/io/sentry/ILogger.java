// Stand-in for the crash reporting library's logger (library interface).
package io.sentry;

/**
 * One log(String); the library's logger takes a level and format arguments.
 */
public interface ILogger {
    void log(String message);
}
