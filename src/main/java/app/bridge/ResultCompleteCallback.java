/*
 * Answers a Flutter MethodChannel call when an h2.c_2 task completes. Type 0 replies success(null)
 * whatever the task's outcome; any other type passes the result and the task to
 * FlutterFirebaseAnalyticsPlugin.d.
 */
package app.bridge;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;

public final class ResultCompleteCallback implements h2.a_2 {
    public final int type;
    public final MethodChannel.Result result;

    public ResultCompleteCallback(MethodChannel.Result result, int type) {
        this.type = type;
        this.result = result;
    }

    @Override
    public final void onComplete(h2.c_2 task) {
        switch (type) {
            case 0:
                result.success(null);
                return;
            default:
                FlutterFirebaseAnalyticsPlugin.d(result, task);
                return;
        }
    }
}
