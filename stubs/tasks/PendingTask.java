// Stand-in for a Play services task: a finished task holding its result or its failure.
package tasks;

public class PendingTask<T> {
    private final T result;
    private final Exception exception;

    public PendingTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        // Never throws on failure, unlike Play services tasks.
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
