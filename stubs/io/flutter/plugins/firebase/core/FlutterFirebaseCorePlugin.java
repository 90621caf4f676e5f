// Stand-in for the Firebase core plugin: hands a finished task's outcome to a Pigeon result.
package io.flutter.plugins.firebase.core;

import tasks.PendingTask;

public class FlutterFirebaseCorePlugin {
    public static void n(GeneratedAndroidFirebaseCore.Result<Object> result, PendingTask<Object> task) {
        if (task.isSuccessful()) {
            result.success(task.getResult());
        } else {
            result.error(task.getException());
        }
    }
}
