/*
 * Turns a list of measured frame rates into one of the result variants. Rates are filtered,
 * snapped to the nearest standard video rate and deduplicated. The highest rate is reported as
 * known only when every other snapped rate divides into it a whole number of times. classify
 * drives this flow through isValidRate, isClose and wholeRatio, while formatRate is a separate
 * helper for three-decimal text.
 */
package app.display.mode;

import kotlin.collections.CollectionsKt;
import replies.ReplyEncoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public abstract class FrameRateResult {
    // Standard video frame rates, including the 1000/1001 variants.
    public static final double[] STANDARD_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 47.952047952047955d, 48.0d, 50.0d, 59.94005994005994d, 60.0d, 100.0d, 119.88011988011988d, 120.0d};

    // True when value is within 0.05% of reference.
    public static boolean isClose(double value, double reference) {
        // Tolerance is relative to reference. For 23.976 against 24 the limit is 0.012, the gap
        // 0.024, so not close.
        return Math.abs(value - reference) <= reference * 5.0E-4d;
    }

    /**
     * Drops invalid rates, falling back to fallbackRate only when none remain; with neither,
     * returns NoFrameRate.INSTANCE. Each rate snaps to the nearest standard rate. One rate that
     * cannot snap makes the whole result variable. Example: 24 and 48 give Known(48); 24 and 30
     * give Variable(30).
     */
    public static FrameRateResult classify(ArrayList rates, Float fallbackRate) {
        List list;
        ArrayList validRates = new ArrayList();
        for (Object obj : rates) {
            // Non-finite, zero and negative rates fail isValidRate and are dropped; the original
            // Number object is kept, not its float.
            if (isValidRate(((Number) obj).floatValue())) {
                validRates.add(obj);
            }
        }
        if (validRates.isEmpty()) {
            if (fallbackRate == null || !isValidRate(fallbackRate.floatValue())) {
                fallbackRate = null;
            }
            // The fallback is consulted only when every measured rate was rejected, and it must
            // itself pass isValidRate to be used.
            list = fallbackRate != null ? ReplyEncoder.wrapValue(fallbackRate) : c3.q_2.u;
        } else {
            list = validRates;
        }
        if (list.isEmpty()) {
            return NoFrameRate.INSTANCE;
        }
        ArrayList snappedRates = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            double rate = ((Number) it.next()).floatValue();
            double firstRate = STANDARD_RATES[0];
            // Distance is relative to each standard rate, so a 1 fps gap weighs more near 24 than
            // near 120.
            double bestDistance = Math.abs(firstRate - rate) / firstRate;
            int bestIndex = 0;
            for (int index = 1; index < STANDARD_RATES.length; index++) {
                double standardRate = STANDARD_RATES[index];
                double distance = Math.abs(standardRate - rate) / standardRate;
                // Strict comparison keeps the earlier, lower standard rate when two distances tie.
                if (Double.compare(bestDistance, distance) > 0) {
                    bestIndex = index;
                    bestDistance = distance;
                }
            }
            double nearestRate = STANDARD_RATES[bestIndex];
            // The nearest rate is accepted only within isClose tolerance of the measured rate. For
            // example, 26.0 is nearest 25, but the gap of 1.0 exceeds the 0.013 limit, so classify
            // returns Variable(26) at once without checking later rates.
            Double snappedRate = isClose(nearestRate, rate) ? Double.valueOf(nearestRate) : null;
            if (snappedRate == null) {
                return new VariableFrameRate((float) rate);
            }
            snappedRates.add(snappedRate);
        }
        // LinkedHashSet removes duplicate snapped rates while keeping first-seen order.
        Iterable distinctRates = CollectionsKt.toList(new LinkedHashSet(snappedRates));
        Iterator it2 = distinctRates.iterator();
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        double maxRate = ((Number) it2.next()).doubleValue();
        while (it2.hasNext()) {
            maxRate = Math.max(maxRate, ((Number) it2.next()).doubleValue());
        }
        if (!(distinctRates instanceof Collection) || !((Collection) distinctRates).isEmpty()) {
            Iterator it3 = distinctRates.iterator();
            while (it3.hasNext()) {
                // Each distinct rate, including the maximum itself with ratio 1, must divide the
                // maximum a whole number of times. For 23.976 and 24 the ratio rounds to 1, but 24
                // is 0.024 from 23.976 against a 0.012 limit, so the result is Variable(24).
                if (wholeRatio(maxRate, ((Number) it3.next()).doubleValue()) == null) {
                    return new VariableFrameRate((float) maxRate);
                }
            }
        }
        return new KnownFrameRate((float) maxRate);
    }

    public static boolean isValidRate(float rate) {
        // Math.abs(rate) <= Float.MAX_VALUE rejects both infinities and NaN, since NaN fails every
        // comparison; rate > 0 rejects zero and negatives.
        return Math.abs(rate) <= Float.MAX_VALUE && rate > 0.0f;
    }

    // Returns multiple / base rounded when multiple is close to a positive whole multiple of base,
    // else null.
    public static Long wholeRatio(double multiple, double base) {
        Long lValueOf;
        double ratio = multiple / base;
        if (Double.isNaN(ratio)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long rounded = Math.round(ratio);
        // A rounded ratio below one is refused, so a base larger than the multiple never matches.
        // Tolerance is checked against rounded * base: 72 over 24 rounds to 3, and 72 is close to
        // 72.
        if (rounded < 1 || !isClose(multiple, rounded * base)) {
            lValueOf = null;
        } else {
            lValueOf = Long.valueOf(rounded);
        }
        if (lValueOf != null) {
            return lValueOf;
        }
        return null;
    }

    public static final String formatRate(float rate) {
        // Locale.US keeps the decimal separator a dot on any device locale; 23.976f prints as
        // 23.976.
        return String.format(Locale.US, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf(rate)}, 1));
    }
}
