/*
 * Pairs a task's action with the holder of its key. key() reads the holder's v on every call, so a
 * change to v shows at once, and a null holder gives null.
 */
package app.galnerio.worker;

/** One queued task: its key holder (null when unbound) and its action. */
public final class QueuedTask {
    public final B2.o_2 keyHolder;
    public final Runnable action;

    public QueuedTask(B2.o_2 keyHolder, Runnable action) {
        this.keyHolder = keyHolder;
        this.action = action;
    }

    /** The task's key, or null when the task is unbound. */
    public Object key() {
        return keyHolder != null ? keyHolder.v : null;
    }
}
