/*
 * Holds a shared set of the integer codes 16, 17 and 18, built once at class load.
 */
package session;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class ErrorCodes {

    public static final Set ERROR_CODES;

    static {
        ERROR_CODES = SetsKt.setOf(new Integer[]{16, 17, 18});
    }
}
