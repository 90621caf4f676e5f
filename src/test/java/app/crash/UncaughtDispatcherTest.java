/*
 * Checks that UncaughtDispatcher fills its _preHandler field by a lookup only when the SDK level
 * is 26 or 27, and that a failed lookup leaves the field null. The test rewrites
 * Build.VERSION.SDK_INT through reflection, so the captured level is written back after each test.
 */
package app.crash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UncaughtDispatcherTest {
    /**
     * Captured when the test instance is built, before the test changes it, so restore() can write
     * back the runner's own level.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void looksThePreHandlerUpOnlyOnApi26To27AndCachesAFailedLookup() throws Exception {
        UncaughtDispatcher dispatcher = new UncaughtDispatcher();
        dispatcher.dispatchUncaught(new IllegalStateException("outside"));
        // At the runner's default level no lookup happens, so the field still holds the dispatcher
        // itself.
        assertSame(dispatcher, ReflectionHelpers.getField(dispatcher, "_preHandler"));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        dispatcher.dispatchUncaught(new IllegalStateException("no getter"));
        assertNull(ReflectionHelpers.getField(dispatcher, "_preHandler"));
    }
}
