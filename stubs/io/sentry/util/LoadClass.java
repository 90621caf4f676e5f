// Stand-in for the crash reporting library's class loader helper (library class): tells whether a
// class can be loaded, logging one that cannot to the given logger or the options' logger.
package io.sentry.util;

import io.sentry.ILogger;
import io.sentry.SentryOptions;

public class LoadClass {
    public static Boolean b(LoadClass loadClass, String name, ILogger logger) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            if (logger != null) {
                logger.log("Class not available: " + name);
            }
            return false;
        }
    }

    public static Boolean a(LoadClass loadClass, String name, SentryOptions options) {
        return b(loadClass, name, options != null ? options.logger : null);
    }
}
