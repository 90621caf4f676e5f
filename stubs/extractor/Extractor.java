// Stand-in for the media player engine's extractor interface.
package extractor;

public interface Extractor {
    void init(Output output);

    boolean sniff(Input input);

    int read(Input input, PositionHolder positionHolder);

    void seek(long position, long timeUs);

    void release();
}
