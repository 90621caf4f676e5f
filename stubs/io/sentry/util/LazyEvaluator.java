// Stand-in for crash reporting's lazy evaluator: only its Evaluator callback type.
package io.sentry.util;

public final class LazyEvaluator {
    public interface Evaluator<T> {
        T evaluate();
    }
}
