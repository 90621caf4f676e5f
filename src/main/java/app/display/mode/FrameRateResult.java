package app.display.mode;

import collections.CollectionSizes;
import collections.IterableConversions;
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

    // True when d is within 0.05% of d2.
    public static boolean isClose(double d, double d2) {
        // Tolerance is relative to d2. For 23.976 against 24 the limit is 0.012, the gap 0.024, so
        // not close.
        return Math.abs(d - d2) <= d2 * 5.0E-4d;
    }

    /**
     * Drops invalid rates, falling back to f only when none remain; with neither, returns
     * NoFrameRate.INSTANCE. Each rate snaps to the nearest standard rate. One rate that cannot
     * snap makes the whole result variable. Example: 24 and 48 give Known(48); 24 and 30 give
     * Variable(30).
     */
    public static FrameRateResult classify(ArrayList arrayList, Float f) {
        List list;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (isValidRate(((Number) obj).floatValue())) {
                arrayList2.add(obj);
            }
        }
        if (arrayList2.isEmpty()) {
            if (f == null || !isValidRate(f.floatValue())) {
                f = null;
            }
            list = f != null ? ReplyEncoder.wrapValue(f) : c3.q_2.u;
        } else {
            list = arrayList2;
        }
        if (list.isEmpty()) {
            return NoFrameRate.INSTANCE;
        }
        Iterable iterable = (Iterable) list;
        ArrayList arrayList3 = new ArrayList(CollectionSizes.sizeOrDefault(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            double dFloatValue = ((Number) it.next()).floatValue();
            double[] dArr = STANDARD_RATES;
            double d = dArr[0];
            double dAbs = Math.abs(d - dFloatValue) / d;
            int i = 0;
            // Compares relative distance; strict greater-than keeps the earlier rate on a tie.
            for (int i2 = 1; i2 < 13; i2++) {
                double d2 = dArr[i2];
                double dAbs2 = Math.abs(d2 - dFloatValue) / d2;
                if (Double.compare(dAbs, dAbs2) > 0) {
                    i = i2;
                    dAbs = dAbs2;
                }
            }
            double d3 = dArr[i];
            Double dValueOf = isClose(d3, dFloatValue) ? Double.valueOf(d3) : null;
            if (dValueOf == null) {
                return new VariableFrameRate((float) dFloatValue);
            }
            arrayList3.add(dValueOf);
        }
        // LinkedHashSet removes duplicate snapped rates and keeps first-seen order.
        Iterable distinctRates = (Iterable) IterableConversions.toList(new LinkedHashSet(arrayList3));
        Iterator it2 = distinctRates.iterator();
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        double dDoubleValue = ((Number) it2.next()).doubleValue();
        while (it2.hasNext()) {
            dDoubleValue = Math.max(dDoubleValue, ((Number) it2.next()).doubleValue());
        }
        // Every distinct rate must divide the maximum a whole number of times, else the maximum is
        // reported as variable.
        if (!(distinctRates instanceof Collection) || !((Collection) distinctRates).isEmpty()) {
            Iterator it3 = distinctRates.iterator();
            while (it3.hasNext()) {
                if (wholeRatio(dDoubleValue, ((Number) it3.next()).doubleValue()) == null) {
                    return new VariableFrameRate((float) dDoubleValue);
                }
            }
        }
        return new KnownFrameRate((float) dDoubleValue);
    }

    public static boolean isValidRate(float f) {
        // Rejects NaN, infinities, zero and negatives; NaN fails both comparisons.
        return Math.abs(f) <= Float.MAX_VALUE && f > 0.0f;
    }

    // Returns d / d2 rounded when d is close to a positive whole multiple of d2, else null.
    public static Long wholeRatio(double d, double d2) {
        Long lValueOf;
        double d3 = d / d2;
        if (Double.isNaN(d3)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long jRound = Math.round(d3);
        // A ratio under 0.5 rounds to 0 and is rejected. Example: 60/24 = 2.5 rounds to 3, and 72
        // is not close to 60, so null.
        if (jRound < 1 || !isClose(d, jRound * d2)) {
            lValueOf = null;
        } else {
            lValueOf = Long.valueOf(jRound);
        }
        if (lValueOf != null) {
            return lValueOf;
        }
        return null;
    }

    public static final String formatRate(float f) {
        // Locale.US keeps the decimal point a period; three decimals, such as 23.976.
        return String.format(Locale.US, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
    }
}
