// Stand-in for the Flutter engine's PluginRegistry: the activity callbacks a plugin can listen to.
package io.flutter.plugin.common;

/**
 * Only UserLeaveHintListener; the engine's registry has more listener types.
 */
public interface PluginRegistry {
    interface UserLeaveHintListener {
        void onUserLeaveHint();
    }
}
