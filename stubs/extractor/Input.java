// Stand-in for the media player engine's extractor input.
package extractor;

public interface Input {
    int read(byte[] target, int offset, int length);
}
