// Stand-in for the analytics measurement service host (library internals): its logger, feature
// config and scheduler keep what the app receiver writes to them.
package app.measurement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MeasurementHost {
    public final Logger logger = new Logger();
    public final Config config = new Config();
    public final Scheduler scheduler = new Scheduler();

    /** Fails when a component was never set up. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class LogChannel {
        public final List<String> messages = new ArrayList<>();

        public void write(String message) {
            messages.add(message);
        }
    }

    public static final class Logger {
        public final LogChannel error = new LogChannel();
        public final LogChannel verbose = new LogChannel();
    }

    public static final class Config {
        public final Set<MeasurementFlags> enabled = new HashSet<>();

        public boolean isFeatureEnabled(String appId, MeasurementFlags flag) {
            return enabled.contains(flag);
        }
    }

    public static final class Scheduler {
        public final List<Runnable> scheduled = new ArrayList<>();

        public void schedule(Runnable task) {
            // Tasks are only recorded here and never run, while the measurement service runs what
            // it schedules.
            scheduled.add(task);
        }
    }
}
