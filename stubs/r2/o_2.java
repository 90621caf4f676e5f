// Stand-in for the concurrency library's abstract future (obfuscated class): j sets its value (u)
// once and completes it.
package r2;

public class o_2 extends x {
    public volatile Object u;

    public boolean j(Object value) {
        if (isDone()) {
            return false;
        }
        u = value;
        return complete();
    }

    @Override
    public Object get() {
        // Returns u at once, without the waiting or cancel exception of Future.get.
        return u;
    }
}
