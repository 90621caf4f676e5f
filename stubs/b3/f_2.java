// Stand-in for the runtime's result box: holds a value or a failure.
package b3;

public final class f_2 {
    public final Object value;

    private f_2(Object value) {
        this.value = value;
    }

    /** Boxes a result value. */
    public static f_2 a(Object value) {
        return new f_2(value);
    }
}
