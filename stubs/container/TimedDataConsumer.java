// Stand-in for the media player engine's timed payload reader: consumes data stamped with a time.
package container;

import common.ByteReader;

public interface TimedDataConsumer {
    void dispatchTimed(long timeUs, ByteReader data);
}
