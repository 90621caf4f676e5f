// Stand-in for the Firebase core plugin: hands a finished task's outcome to a Pigeon result; keeps
// the keys it was asked for.
package io.flutter.plugins.firebase.core;

import tasks.PendingTask;

public class FlutterFirebaseCorePlugin {
    public static final java.util.List<String> requested = new java.util.ArrayList<>();

    public static void k(String key, h2.d_2 completion) {
        requested.add(key);
    }

    public static void n(GeneratedAndroidFirebaseCore.Result<Object> result, PendingTask<Object> task) {
        if (task.isSuccessful()) {
            result.success(task.getResult());
        } else {
            result.error(task.getException());
        }
    }
}
