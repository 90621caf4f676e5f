// Stand-in for the futures library's immediate future: already done, holding its value.
package futures;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class CompletedFuture<V> implements Future<V> {
    public static final CompletedFuture<Void> VOID = new CompletedFuture<>(null);

    private final V value;

    public CompletedFuture(V value) {
        this.value = value;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() {
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return value;
    }
}
