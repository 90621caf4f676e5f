// Stand-in for crash reporting's breadcrumb.
package io.sentry;

/**
 * Empty here; the library's breadcrumb carries message, category, level and data.
 */
public class Breadcrumb {
}
