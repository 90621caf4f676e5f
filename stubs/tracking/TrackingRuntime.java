// Stand-in for the analytics library's runtime: its config, identity and log.
package tracking;

public class TrackingRuntime {
    public final Config config = new Config();
    public TrackingLogger log = new TrackingLogger();
    public String appId;

    public Identity identity() {
        return () -> appId;
    }

    public static void requireInitialized(TrackingLogger logger) {
        if (logger == null || !logger.initialized) {
            throw new IllegalStateException("Component not created");
        }
    }

    public interface Identity {
        String appId();
    }

    public static final class Config {
        public boolean isEnabled(Object scope, TrackingFlags.Flag flag) {
            return (Boolean) flag.get(scope);
        }
    }
}
