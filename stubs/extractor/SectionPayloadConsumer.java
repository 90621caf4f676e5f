// Stand-in for the media player engine's section payload reader interface.
package extractor;

import buffer.ParsableBytes;
import mediautil.TimeOffsetAdjuster;
import output.ExtractorSink;

public interface SectionPayloadConsumer {
    void initialize(TimeOffsetAdjuster adjuster, ExtractorSink output, TrackIdAllocator idAllocator);

    void unsubscribeToVendorParametersCallback(ParsableBytes data);
}
