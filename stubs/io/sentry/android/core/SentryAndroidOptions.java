// Stand-in for the crash reporting library's Android options (library class).
package io.sentry.android.core;

import io.sentry.SentryOptions;

/**
 * Adds nothing; the library's Android options add many settings.
 */
public class SentryAndroidOptions extends SentryOptions {
}
