/*
 * A static field, so every player in the process shares it, and it reads null until it is set.
 */
package mediasession;

import session.SessionCallbackHandler;

// The one media-session handler kept across players; cleared when that handler is released.
public final class SessionHolder {
    public static SessionCallbackHandler current;
}
