// Stand-in for the media player engine's caption helper: hands timed caption data to each output,
// which records how it was handed ("consume" or "consumeData") and when.
package extractor;

import buffer.ParsableBytes;
import java.util.Arrays;
import java.util.List;

public final class CaptionUtil {
    private CaptionUtil() {
    }

    public static void consume(long timeUs, ParsableBytes data, List<List<Object>> outputs) {
        for (List<Object> output : outputs) {
            output.add(Arrays.asList("consume", timeUs, data));
        }
    }

    public static void consumeData(long timeUs, ParsableBytes data, List<List<Object>> outputs) {
        for (List<Object> output : outputs) {
            output.add(Arrays.asList("consumeData", timeUs, data));
        }
    }
}
