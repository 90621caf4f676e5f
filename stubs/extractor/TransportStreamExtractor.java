// Stand-in for the media player engine's MPEG-TS extractor: its section readers by PID, the count
// of program map tables still to read, and its mode.
package extractor;

import android.util.SparseArray;

public class TransportStreamExtractor {
    public final SparseArray<Object> payloadReaders = new SparseArray<>();
    public int remainingPmts;
    public int mode;
}
