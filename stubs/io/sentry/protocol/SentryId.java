// Stand-in for the crash reporting library's event id (library class): a and c give the id's 32
// lower-case hex digits from a UUID or from its text.
package io.sentry.protocol;

import java.util.UUID;

public class SentryId {
    public static String a(SentryId id, UUID uuid) {
        return c(id, uuid.toString());
    }

    public static String c(SentryId id, String text) {
        return text.replace("-", "").toLowerCase(java.util.Locale.ROOT);
    }
}
