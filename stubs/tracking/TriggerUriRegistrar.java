// Stand-in for the analytics library's trigger URI registrar: its queue, retry state and logger.
package tracking;

import component.ScopedComponent;

import java.util.ArrayList;
import java.util.List;

public class TriggerUriRegistrar extends ScopedComponent {
    public Object runtime;
    public boolean registrationInFlight;
    public boolean backgroundRestricted;
    public int retryDelaySeconds = 1;
    public RetryTask retryTask;
    public int processed;
    private final List<TriggerUri> pending = new ArrayList<>();
    private final TrackingPrefs prefs = new TrackingPrefs();
    private final TrackingLogger logger = new TrackingLogger();

    @Override
    public TrackingPrefs prefs() {
        return prefs;
    }

    public TrackingLogger logger() {
        return logger;
    }

    public List<TriggerUri> pendingTriggerUris() {
        return pending;
    }

    public void assertOnWorker() {
    }

    public void processNextTrigger() {
        processed++;
    }
}
