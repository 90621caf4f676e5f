// Stand-in for the analytics library's configuration flags.
package tracking;

public final class TrackingFlags {
    public static final Flag CLASSIFY_TRIGGER_ERRORS = new Flag(false);
    public static final Flag MAX_RETRY_BACKOFF = new Flag(0);

    private TrackingFlags() {
    }

    public static final class Flag {
        public Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object get(Object scope) {
            return value;
        }
    }
}
