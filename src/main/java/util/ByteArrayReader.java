package util;

/**
 * A byte array with a read position and a limit.
 */
public final class ByteArrayReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteArrayReader(int size) {
        this(new byte[size]);
    }

    public ByteArrayReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
