// Stand-in for a futures library future (obfuscated class): remembers a cancel.
package r2;

public class x implements java.util.concurrent.Future<Object> {
    public boolean cancelled;

    @Override
    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return cancelled;
    }

    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object get(long timeout, java.util.concurrent.TimeUnit unit) {
        return null;
    }
}
