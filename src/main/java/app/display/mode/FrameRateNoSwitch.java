/*
 * Result variant that records why no frame-rate switch happens. Equality and hashing depend only
 * on that reason, so two instances with the same reason act as the same key.
 */
package app.display.mode;

public final class FrameRateNoSwitch extends FrameRateResult {
    public final NoSwitchReason reason;

    public FrameRateNoSwitch(NoSwitchReason reason) {
        this.reason = reason;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameRateNoSwitch)) {
            return false;
        }
        FrameRateNoSwitch other = (FrameRateNoSwitch) obj;
        return this.reason == other.reason;
    }

    public int hashCode() {
        return this.reason.hashCode();
    }

    public String toString() {
        return "NoSwitch(reason=" + this.reason + ")";
    }
}
