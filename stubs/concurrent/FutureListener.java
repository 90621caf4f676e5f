// Stand-in for a futures library's callback interface.
package concurrent;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable e);
}
