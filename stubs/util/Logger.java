// Stand-in for the media player engine's logger: writes to the Android log.
package util;

import android.util.Log;

public final class Logger {
    public static void warn(String tag, String message, Throwable th) {
        Log.w(tag, message, th);
    }

    public static void error(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }
}
