/*
 * Defines a session command carrying one target position in milliseconds, with value equality. Two
 * instances are equal exactly when their positionMs match, and the hash comes from that long
 * alone. toString prints the position.
 */
package session;

import command.SessionCommand;

public final class SeekToPosition extends SessionCommand {

    public final long positionMs;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SeekToPosition)) {
            return false;
        }
        return this.positionMs == ((SeekToPosition) object).positionMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.positionMs);
    }

    @Override
    public final String toString() {
        return "SeekTo(positionMs=" + this.positionMs + ")";
    }

    public SeekToPosition(long positionMs) {
        this.positionMs = positionMs;
    }
}
