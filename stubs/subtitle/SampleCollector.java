// Stand-in for the media player engine's subtitle transcoder output: every sample it holds, the
// seek time, and the samples written out.
package subtitle;

import java.util.ArrayList;
import java.util.List;

public class SampleCollector {
    public final List<CueSample> samples = new ArrayList<>();
    public final List<CueSample> written = new ArrayList<>();
    public long seekTimeUs = -9223372036854775807L;

    public void writeSample(CueSample sample) {
        written.add(sample);
    }
}
