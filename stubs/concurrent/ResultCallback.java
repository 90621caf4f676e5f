// Stand-in for a concurrency library's future callback.
package concurrent;

public interface ResultCallback {
    void onResult(Object response);

    void onError(Throwable th);
}
