// Stand-in for the concurrency library's futures helper (obfuscated class): w gives a future that
// already holds its value.
package y1;

public final class a_2 {
    public static r2.x w(Object value) {
        r2.D_2 future = new r2.D_2();
        future.j(value);
        return future;
    }
}
