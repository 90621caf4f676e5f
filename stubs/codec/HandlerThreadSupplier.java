// Stand-in for the media player engine's handler-thread supplier: a new thread with the label on
// each call; keeps the threads it handed out.
package codec;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

public final class HandlerThreadSupplier {
    private final String label;
    public final List<HandlerThread> supplied = new ArrayList<>();

    public HandlerThreadSupplier(String label) {
        this.label = label;
    }

    public Object get() {
        HandlerThread thread = new HandlerThread(label);
        supplied.add(thread);
        return thread;
    }
}
