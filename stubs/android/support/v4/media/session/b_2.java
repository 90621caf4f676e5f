// Stand-in for small runtime helpers: a state check and the failure value of a caught Throwable.
package android.support.v4.media.session;

public final class b_2 {
    private b_2() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void v(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static <T> T r(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The failure value holding a Throwable. */
    public static Object A(Throwable exception) {
        return new Failure(exception);
    }

    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
