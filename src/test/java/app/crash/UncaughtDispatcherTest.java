package app.crash;

import static org.junit.Assert.assertNull;

import android.os.Build;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UncaughtDispatcherTest {
    private final int sdk = Build.VERSION.SDK_INT;
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void leavesThePreHandlerAloneOutsideApi26To27AndWithoutAPublicStaticGetter() throws Exception {
        AtomicReference<Throwable> seen = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> seen.set(error));
        UncaughtDispatcher dispatcher = new UncaughtDispatcher();
        dispatcher.dispatchUncaught(new IllegalStateException("outside"));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        dispatcher.dispatchUncaught(new IllegalStateException("no getter"));
        dispatcher.dispatchUncaught(new IllegalStateException("cached lookup"));
        assertNull(seen.get());
    }
}
