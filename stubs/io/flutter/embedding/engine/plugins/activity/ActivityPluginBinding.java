// Stand-in for the Flutter engine's ActivityPluginBinding: hands the current activity to plugins
// and forwards the activity's user-leave hint (the host calls onUserLeaveHint, as the activity
// would) to the listeners plugins add.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A class here with only user-leave-hint listeners; the engine's interface also offers
 * activity-result, permission and new-intent listeners.
 */
public class ActivityPluginBinding {
    private final Activity activity;
    private final List<PluginRegistry.UserLeaveHintListener> userLeaveHintListeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addOnUserLeaveHintListener(PluginRegistry.UserLeaveHintListener listener) {
        userLeaveHintListeners.add(listener);
    }

    public void removeOnUserLeaveHintListener(PluginRegistry.UserLeaveHintListener listener) {
        userLeaveHintListeners.remove(listener);
    }

    public void onUserLeaveHint() {
        for (PluginRegistry.UserLeaveHintListener listener : new ArrayList<>(userLeaveHintListeners)) {
            listener.onUserLeaveHint();
        }
    }
}
