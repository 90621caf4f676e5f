// Stand-in for crash reporting's span context.
package io.sentry;

/**
 * Empty here; the library's span context carries trace and span ids.
 */
public class SpanContext {
}
