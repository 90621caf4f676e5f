/*
 * Provides two shared SessionCommand markers, FIRST and SECOND, told apart only by identity.
 */
package session;

import command.SessionCommand;

public final class SingletonMarker extends SessionCommand {

    public static final SingletonMarker FIRST;
    public static final SingletonMarker SECOND;

    static {
        FIRST = new SingletonMarker();
        SECOND = new SingletonMarker();
    }
}
