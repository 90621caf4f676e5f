// Stand-in for the concurrency library's direct executor (obfuscated enum): runs a task at once.
package r2;

import java.util.concurrent.Executor;

public enum q_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
