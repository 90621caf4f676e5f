/*
 * Calls StartStopObserver directly with lifecycle events. It checks that the owner's started flag
 * turns on at ON_START, stays on through ON_RESUME and turns off at ON_STOP.
 */
package lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;

public class StartStopObserverTest {
    @Test
    public void startedBetweenStartAndStop() {
        StartStateHolder owner = new StartStateHolder();
        StartStopObserver observer = new StartStopObserver(owner);
        observer.onStateChanged(() -> null, Lifecycle.Event.ON_START);
        observer.onStateChanged(() -> null, Lifecycle.Event.ON_RESUME);
        assertTrue(owner.getStarted());
        observer.onStateChanged(() -> null, Lifecycle.Event.ON_STOP);
        assertFalse(owner.getStarted());
    }
}
