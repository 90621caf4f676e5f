// Stand-in for the coroutine library's uncaught-exception handler element.
package context;

public interface ExceptionHandler {
    void dispatchUncaught(Throwable throwable) throws Exception;
}
