/*
 * Runs queued tasks on workerCount HandlerThread workers and keeps tasks that share a key on a
 * single worker while the key is bound. enqueue appends a task and offers it to each idle worker.
 * dispatch takes a fitting task, moves the worker to busy, binds the task's key and posts a kind-0
 * DispatchTask to the worker's handler. After the task, the worker's kind-1 completion step
 * returns it to idle, may unbind the key and dispatches again. The queue, worker sets and key map
 * are changed only under the pool's monitor.
 */
package app.galnerio.worker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;

public final class WorkerPool implements TaskQueue {
    public int workerCount;
    public int threadPriority;
    /**
     * A LinkedList of QueuedTask in arrival order. The two sets hold WorkerThreads, and
     * keyToWorker maps a task key to the worker it is bound to.
     */
    public Object queue;
    public Serializable idleWorkers;
    public Serializable busyWorkers;
    public Serializable keyToWorker;
    public String namePrefix;

    public WorkerPool(int workerCount, int threadPriority) {
        queue = new LinkedList<QueuedTask>();
        idleWorkers = new HashSet<WorkerThread>();
        busyWorkers = new HashSet<WorkerThread>();
        keyToWorker = new HashMap<>();
        namePrefix = "Galnerio";
        this.workerCount = workerCount;
        this.threadPriority = threadPriority;
    }

    @Override
    public synchronized void shutdown() {
        // Each worker's HandlerThread is quit and its thread and handler cleared under the
        // worker's own monitor; already cleared workers are skipped.
        for (WorkerThread worker : (HashSet<WorkerThread>) idleWorkers) {
            synchronized (worker) {
                if (worker.thread != null) {
                    worker.thread.quit();
                    worker.thread = null;
                    worker.handler = null;
                }
            }
        }
        for (WorkerThread worker : (HashSet<WorkerThread>) busyWorkers) {
            synchronized (worker) {
                if (worker.thread != null) {
                    worker.thread.quit();
                    worker.thread = null;
                    worker.handler = null;
                }
            }
        }
    }

    // Removes and returns the first queued task that is unbound or already bound to this worker.
    public synchronized QueuedTask takeTaskFor(WorkerThread worker) {
        // Example: with queue [A keyed k bound to W1, B unkeyed], W2 skips A and gets B, while W1
        // gets A. Returns null when nothing fits, including for an empty queue.
        ListIterator<QueuedTask> it = ((LinkedList<QueuedTask>) queue).listIterator();

        while (it.hasNext()) {
            QueuedTask task = it.next();
            WorkerThread assigned = null;

            if (task.key() != null) {
                assigned = (WorkerThread) ((HashMap) keyToWorker).get(task.key());
            }

            if (assigned == null || assigned == worker) {
                it.remove();
                return task;
            }
        }
        return null;
    }

    // Hands the next suitable task to this worker and binds the task's key to it.
    public synchronized void dispatch(WorkerThread thread) {
        QueuedTask task = takeTaskFor(thread);

        if (task != null) {
            ((HashSet<WorkerThread>) busyWorkers).add(thread);
            ((HashSet<WorkerThread>) idleWorkers).remove(thread);

            // Binding keeps later tasks with this key off every other worker until the kind-1 step
            // releases it.
            if (task.key() != null) {
                ((HashMap) keyToWorker).put(task.key(), thread);
            }

            thread.handler.post(new DispatchTask(thread, 0, task));
        }
    }

    @Override
    public synchronized void enqueue(QueuedTask task) {
        ((LinkedList<QueuedTask>) queue).add(task);

        // Iterates a copy because dispatch moves workers out of idleWorkers. Each idle worker
        // takes the earliest task it may run, if any.
        for (WorkerThread w : new HashSet<>((HashSet<WorkerThread>) idleWorkers)) {
            dispatch(w);
        }
    }

    @Override
    public synchronized void start() {
        // Workers begin idle and start itself dispatches nothing, so tasks enqueued earlier wait
        // for a later enqueue or a finishing task.
        for (int i = 0; i < workerCount; i++) {
            // Workers are named from namePrefix plus an index, e.g. "Galnerio0" and "Galnerio1" for
            // two workers.
            WorkerThread worker = new WorkerThread(namePrefix + i, threadPriority);
            worker.startWith(new DispatchTask(this, worker));
            ((HashSet<WorkerThread>) idleWorkers).add(worker);
        }
    }

    public WorkerPool() {}
}
