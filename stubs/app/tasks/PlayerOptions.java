// Stand-in for the analytics measurement service's scheduled task (library internals): a kind and
// the subject it acts on; running it counts the run.
package app.tasks;

public final class PlayerOptions implements Runnable {
    public final int kind;
    public Object subject;
    public int runs;

    public PlayerOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        runs++;
    }
}
