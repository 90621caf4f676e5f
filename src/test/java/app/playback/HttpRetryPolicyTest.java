/*
 * Checks HttpRetryPolicy's retry count per data type and its answer for a 403 failure by error
 * count. A 403 with four errors gives the stop value, and one with three gives the 2000 the base
 * policy answers. A cause of another exception type ends in ClassCastException.
 */
package app.playback;

import static org.junit.Assert.assertEquals;

import B.b_2;
import e0.z_2;


import org.junit.Test;

public class HttpRetryPolicyTest {
    private final HttpRetryPolicy policy = new HttpRetryPolicy(-1);

    @Test
    public void dataType7GetsSixRetriesOthersThree() {
        assertEquals(6, policy.s(7));
        assertEquals(3, policy.s(1));
    }

    @Test
    public void forbiddenAfterMoreThanThreeErrorsStopsElseBasePolicy() {
        assertEquals(-9223372036854775807L, policy.u(new b_2(new z_2(403, "forbidden"), 4)));
        assertEquals(2000L, policy.u(new b_2(new z_2(403, "forbidden"), 3)));
    }

    @Test(expected = ClassCastException.class)
    public void nonIoErrorIsRefused() {
        policy.u(new b_2(new IllegalStateException(), 1));
    }
}
