/*
 * Reads bytes and unsigned values from an array. position advances past whatever is read, and
 * limit marks the end of valid data.
 */
package buffer;

/**
 * A byte array read from its start up to its limit, big-endian; reset gives it a new limit and
 * rewinds it.
 */
public class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes(int size) {
        this(new byte[size]);
    }

    public ParsableBytes(byte[] data) {
        this(data, data.length);
    }

    public ParsableBytes(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * The array grows only when the new limit is larger than it. A grown array starts zeroed, and
     * the old bytes are not copied; a smaller limit reuses the existing array.
     */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * Callers must keep position within limit; bytesLeft tells how much remains.
     */
    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    /**
     * The four bytes are assembled high byte first into a long, so a value with the top bit set
     * stays positive; for example, FF 00 00 01 gives 4278190081.
     */
    public long readUnsignedInt() {
        long value = (data[position] & 0xFFL) << 24 | (data[position + 1] & 0xFFL) << 16
                | (data[position + 2] & 0xFFL) << 8 | (data[position + 3] & 0xFFL);
        position += 4;
        return value;
    }
}
