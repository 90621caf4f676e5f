// Stand-in for the coroutine library's key of the exception-handler element.
package handlers;

public final class HandlerKey {
    public static final HandlerKey INSTANCE = new HandlerKey();

    private HandlerKey() {
    }
}
