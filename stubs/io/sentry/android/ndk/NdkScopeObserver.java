// Stand-in for crash reporting's native scope observer: what it was handed.
package io.sentry.android.ndk;

public class NdkScopeObserver {
    public final java.util.List<Object> seen = new java.util.ArrayList<>();

    public static void d(NdkScopeObserver observer, io.sentry.Breadcrumb breadcrumb) {
        observer.seen.add(breadcrumb);
    }

    public static void e(NdkScopeObserver observer, io.sentry.SpanContext context) {
        observer.seen.add(context);
    }
}
