/*
 * Checks how FrameRateResult.classify turns a list of frame rates and an optional fallback into a
 * known rate, a variable rate or no rate.
 */
package app.display.mode;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class FrameRateResultTest {
    private static FrameRateResult classify(Float fallback, Float... rates) {
        return FrameRateResult.classify(new ArrayList<>(Arrays.asList(rates)), fallback);
    }

    @Test
    public void knownStandardRateSnapsAndHarmonicsGiveTheMaximum() {
        // 23.98 snaps to the exact standard rate, and 24 with its harmonic 48 is known at the
        // larger rate, 48.
        assertEquals(new KnownFrameRate(23.976025f), classify(null, 23.98f));
        assertEquals(new KnownFrameRate(48f), classify(null, 24f, 48f));
    }

    @Test
    public void mixedOrOffStandardRatesAreVariable() {
        assertEquals(new VariableFrameRate(30f), classify(null, 24f, 30f));
        assertEquals(new VariableFrameRate(27f), classify(null, 27f));
    }

    @Test
    public void invalidRatesFallBackThenGiveNoFrameRate() {
        // NaN, zero and negative entries are dropped, which leaves the fallback 25. An infinite
        // fallback or an empty list gives NoFrameRate.
        assertEquals(new KnownFrameRate(25f), classify(25f, Float.NaN, 0f, -1f));
        assertEquals(NoFrameRate.INSTANCE, classify(Float.POSITIVE_INFINITY, Float.NaN));
        assertEquals(NoFrameRate.INSTANCE, classify(null));
    }
}
