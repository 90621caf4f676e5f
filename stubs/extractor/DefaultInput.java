// Stand-in for the media player engine's default extractor input over bytes: a read position and a
// peek position that runs ahead of it.
package extractor;

import java.io.EOFException;

public final class DefaultInput implements Input {
    private final byte[] data;
    private int position;
    private int peekPosition;

    public DefaultInput(byte[] data) {
        this.data = data;
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        if (peekPosition + length > data.length) {
            if (allowEndOfInput) {
                return false;
            }
            // Wrapped here; the library's extractor input throws the EOFException itself.
            throw new IllegalStateException(new EOFException());
        }
        peekPosition += length;
        return true;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int start = peekPosition;
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(data, start, target, offset, length);
        return true;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        int count = Math.min(length, data.length - position);
        if (count <= 0) {
            return -1;
        }
        System.arraycopy(data, position, target, offset, count);
        position += count;
        peekPosition = position;
        return count;
    }
}
