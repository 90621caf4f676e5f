// Stand-in for the concurrency library's listenable future (obfuscated class): remembers a cancel;
// listeners added before it completes run when it does, later ones at once.
package r2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class x implements Future<Object> {
    public boolean cancelled;
    private boolean completed;
    private final List<Runnable> listeners = new ArrayList<>();

    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!completed) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    /** Completes the future once and runs its listeners; false when it was already complete. */
    protected boolean complete() {
        List<Runnable> toRun;
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // Sets only the flag and gives true even once done; a listenable future's cancel gives
        // false then, and otherwise completes and runs its listeners.
        cancelled = true;
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return completed || cancelled;
    }

    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return get();
    }
}
