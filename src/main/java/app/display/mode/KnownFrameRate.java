/*
 * Result variant for one settled frame rate: the highest snapped rate when all others divide into
 * it. Equality uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
package app.display.mode;

public final class KnownFrameRate extends FrameRateResult {
    public final float fps;

    public KnownFrameRate(float fps) {
        this.fps = fps;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KnownFrameRate)) {
            return false;
        }
        KnownFrameRate other = (KnownFrameRate) obj;
        return Float.compare(this.fps, other.fps) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.fps);
    }

    public String toString() {
        return "Known(fps=" + this.fps + ")";
    }
}
