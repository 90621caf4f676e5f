// Stand-in for crash reporting's event id, made from a string.
package io.sentry.protocol;

public final class SentryId {
    private final String id;

    public SentryId(String id) {
        this.id = id;
    }

    /** The id for a string. */
    public static SentryId b(String value) {
        return new SentryId(value);
    }

    @Override
    public String toString() {
        return id;
    }
}
