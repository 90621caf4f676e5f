/*
 * A single-method contract: each key decides for itself whether it keeps its worker binding.
 */
package app.galnerio.worker;

/**
 * The key a task is posted with. While keepsWorker() holds after a task, its key stays bound to
 * the worker that ran it.
 */
public interface TaskKey {
    boolean keepsWorker();
}
