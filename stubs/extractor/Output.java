// Stand-in for the media player engine's extractor output: receives whole samples.
package extractor;

public interface Output {
    void sample(String mimeType, byte[] data);
}
