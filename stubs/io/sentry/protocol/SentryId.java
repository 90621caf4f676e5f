// Stand-in for crash reporting's event id (library class), made from a string; a and c give the
// id's 32 lower-case hex digits from a UUID or from its text.
package io.sentry.protocol;

import java.util.UUID;

public class SentryId {
    private final String id;

    /**
     * Stored unchecked; the library normalizes the text and rejects lengths other than 32 or 36.
     */
    public SentryId(String id) {
        this.id = id;
    }

    /** The id for a string. */
    public static SentryId b(String value) {
        return new SentryId(value);
    }

    public static String a(SentryId id, UUID uuid) {
        return c(id, uuid.toString());
    }

    public static String c(SentryId id, String text) {
        return text.replace("-", "").toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return id;
    }
}
