/*
 * Adds no behaviour to ParsableBytes; both constructors pass straight through, one taking a size
 * and one existing bytes.
 */
package util;

import buffer.ParsableBytes;

/**
 * The byte reader under the name the player state uses.
 */
public final class ByteArrayReader extends ParsableBytes {
    public ByteArrayReader(int size) {
        super(size);
    }

    public ByteArrayReader(byte[] data) {
        super(data);
    }
}
