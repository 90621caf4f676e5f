// Stand-in for the coroutine library's context element base class: an element under a key.
package context;

public abstract class ContextElement {
    public final Object key;

    public ContextElement(Object key) {
        this.key = key;
    }
}
