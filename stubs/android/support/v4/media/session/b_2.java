// Stand-in for a library check helper (obfuscated class).
package android.support.v4.media.session;

public final class b_2 {
    public static void v(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T r(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
