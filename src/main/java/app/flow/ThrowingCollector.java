/*
 * Collector that rejects every value by rethrowing the stored cause from emit, whether that cause
 * is checked or unchecked.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class ThrowingCollector implements FlowCollector {
    public final Throwable cause;

    public ThrowingCollector(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public Object emit(Object value, Continuation frame) {
        throw sneakyThrow(this.cause);
    }

    // Rethrows any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable escapes unwrapped without a throws
        // clause, and no RuntimeException is ever built.
        throw (T) thrown;
    }
}
