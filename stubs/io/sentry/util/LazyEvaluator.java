// Stand-in for the crash reporting library's lazy value (library class).
package io.sentry.util;

public final class LazyEvaluator {
    public interface Evaluator<T> {
        T evaluate();
    }
}
