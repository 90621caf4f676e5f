// Stand-in for the media player engine's program map table reader for one PID.
package ts;

import extractor.TransportStreamExtractor;

public final class PmtReader {
    public final TransportStreamExtractor extractor;
    public final int pid;

    public PmtReader(TransportStreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }
}
