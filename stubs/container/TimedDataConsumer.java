// Stand-in for the media player engine's timed payload reader: consumes data stamped with a time.
package container;

import buffer.ParsableBytes;

public interface TimedDataConsumer {
    void dispatchTimed(long timeUs, ParsableBytes data);
}
