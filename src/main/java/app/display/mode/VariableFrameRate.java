/*
 * Result variant for rates that do not settle on one standard value. classify stores either the
 * first rate that could not snap or the highest snapped rate. Equality uses Float.compare on that
 * rate.
 */
package app.display.mode;

public final class VariableFrameRate extends FrameRateResult {
    public final float rate;

    public VariableFrameRate(float rate) {
        this.rate = rate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VariableFrameRate)) {
            return false;
        }
        VariableFrameRate other = (VariableFrameRate) obj;
        return Float.compare(this.rate, other.rate) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.rate);
    }

    public String toString() {
        return "Variable(rate=" + this.rate + ")";
    }
}
