// Stand-in for a concurrency library's listenable future.
package concurrent;

import java.util.concurrent.Future;

public interface ResultFuture extends Future<Object> {
}
