// Stand-in for the media player engine's log helper (obfuscated class).
package c0;

public final class a_2 {
    public static void d(String tag, String message, Throwable t) {
        android.util.Log.e(tag, message, t);
    }

    public static void m(String tag, String message, Throwable t) {
        android.util.Log.w(tag, message, t);
    }
}
