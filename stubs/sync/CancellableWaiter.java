// Stand-in for the coroutine library's cancellable waiter: an atomic state field and a
// completion that keeps the value it was completed with.
package sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CancellableWaiter {
    public static final AtomicReferenceFieldUpdater<CancellableWaiter, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableWaiter.class, Object.class, "state");

    public volatile Object state;
    public boolean completed;
    public Object value;

    public void complete(Object value) {
        this.completed = true;
        this.value = value;
    }
}
