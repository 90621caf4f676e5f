// Stand-in for Play services' task completion listener.
package completion;

public interface CompletionListener {
    void onComplete(CompletedTask task);
}
