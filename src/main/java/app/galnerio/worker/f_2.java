package app.galnerio.worker;

/**
 * The key a task is posted with. While j() holds after a task, its key stays bound to the worker
 * that ran it.
 */
public interface f_2 {
    boolean j();
}
