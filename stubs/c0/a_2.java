// Stand-in for the media player engine's logger (obfuscated class): writes to the Android log.
package c0;

import android.util.Log;

public final class a_2 {
    public static void l(String tag, String message) {
        Log.w(tag, message);
    }

    public static void m(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
