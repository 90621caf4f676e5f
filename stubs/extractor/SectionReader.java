// Stand-in for the media player engine's section reader: reassembles sections for its payload reader.
package extractor;

public final class SectionReader {
    public final Object payloadReader;

    public SectionReader(Object payloadReader) {
        this.payloadReader = payloadReader;
    }
}
