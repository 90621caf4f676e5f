// Stand-in for the Firebase analytics Flutter plugin (library class): d answers a finished task's
// result, or its failure as an error.
package io.flutter.plugins.firebase.analytics;

import io.flutter.plugin.common.MethodChannel;

public class FlutterFirebaseAnalyticsPlugin {
    public static void d(MethodChannel.Result result, h2.c_2 task) {
        if (task.d()) {
            result.success(task.c());
            return;
        }
        Exception exception = task.exception;
        result.error("firebase_analytics", exception != null ? exception.getMessage() : "An unknown error occurred", null);
    }
}
