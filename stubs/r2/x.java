// Stand-in for the concurrency library's listenable future (obfuscated interface).
package r2;

import java.util.concurrent.Executor;

public interface x {
    void addListener(Runnable listener, Executor executor);
}
