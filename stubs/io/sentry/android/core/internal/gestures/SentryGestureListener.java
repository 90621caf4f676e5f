// Stand-in for the crash reporting library's gesture listener (library class): its active
// transaction, put on a scope that has none and taken off a scope that still holds it.
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;
import io.sentry.ITransaction;

public class SentryGestureListener {
    public ITransaction activeTransaction;

    public static void d(IScope scope, ITransaction current, SentryGestureListener listener) {
        if (current == null) {
            scope.setTransaction(listener.activeTransaction);
        }
    }

    public static void b(SentryGestureListener listener, IScope scope, ITransaction transaction, ITransaction current) {
        if (current == null) {
            scope.setTransaction(transaction);
        }
    }

    public static void a(IScope scope, ITransaction transaction, SentryGestureListener listener) {
        if (scope.getTransaction() == transaction) {
            scope.setTransaction(null);
        }
    }

    public static void c(SentryGestureListener listener, IScope scope) {
        scope.setTransaction(listener.activeTransaction);
    }
}
