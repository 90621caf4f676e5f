// Stand-in for the media player engine's component holder: the parts a player is built from.
package components;

import android.content.Context;

import androidx.fragment.app.j0_2;

import clock.Clock;

public class ComponentHost {
    public Context context;
    public Clock clock;
    public AudioCounters audioCounters;
    public VideoCounters videoCounters;
    public TrackSelector trackSelector;
    public DeviceInfo deviceInfo;
    public j0_2 fragmentManager;

    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("not created");
        }
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("not initialized");
        }
    }
}
