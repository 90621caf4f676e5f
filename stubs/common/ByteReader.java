// Stand-in for the media player engine's parsable byte array: bytes read from a position.
package common;

public class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }
}
