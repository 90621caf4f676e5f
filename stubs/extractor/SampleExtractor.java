// Stand-in for the media player engine's single-sample extractor: reads the whole input and hands
// it to the output as one sample of the given MIME type.
package extractor;

import java.io.ByteArrayOutputStream;

public final class SampleExtractor {
    public static final int RESULT_CONTINUE = 0;
    public static final int RESULT_END_OF_INPUT = -1;

    private final String mimeType;
    private final ByteArrayOutputStream sample = new ByteArrayOutputStream();
    private Output output;

    /**
     * The signature is ignored here; the library's single-sample extractor sniffs input against
     * it.
     */
    public SampleExtractor(String mimeType, int signature, int signatureLength) {
        this.mimeType = mimeType;
    }

    public void init(Output output) {
        this.output = output;
    }

    public int read(Input input, PositionHolder positionHolder) {
        byte[] chunk = new byte[4096];
        int count = input.read(chunk, 0, chunk.length);
        if (count < 0) {
            output.sample(mimeType, sample.toByteArray());
            sample.reset();
            return RESULT_END_OF_INPUT;
        }
        sample.write(chunk, 0, count);
        return RESULT_CONTINUE;
    }

    public void seek(long position, long timeUs) {
        sample.reset();
    }
}
