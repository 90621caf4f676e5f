/*
 * Contract for starting, feeding and stopping a task runner; post wraps a non-null key in a B2.o_2
 * holder and enqueues the action.
 */
package app.galnerio.worker;

public interface TaskQueue {
    void start();

    void enqueue(QueuedTask task);

    void shutdown();

    default void post(TaskKey key, Runnable action) {
        B2.o_2 keyHolder = null;
        if (key != null) {
            keyHolder = new B2.o_2(7, key);
        }
        enqueue(new QueuedTask(keyHolder, action));
    }
}
