// Stand-in for the media player engine's extractor output.
package output;

public interface ExtractorSink {
}
