// Stand-in for the media player engine's parsable byte array: its bytes (data).
package common;

public class ByteReader {
    public final byte[] data;

    public ByteReader(byte[] data) {
        this.data = data;
    }
}
