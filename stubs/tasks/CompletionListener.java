// Stand-in for the Play services task completion listener.
package tasks;

public interface CompletionListener<T> {
    void onComplete(PendingTask<T> task);
}
