// Stand-in for the analytics library's scoped component: reaches the stored preferences.
package component;

import tracking.TrackingPrefs;

public abstract class ScopedComponent {
    public abstract TrackingPrefs prefs();
}
