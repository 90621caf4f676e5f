/*
 * Extractor for a still image stored as one sample. sniff checks the leading header words of the
 * stream. init, read and seek pass straight to a SampleExtractor whose image MIME type the
 * constructor chooses from kind. The constructor picks WebP only for kind 1, while sniff runs the
 * AVIF check only for kind 0, so any other kind gets the AVIF delegate but the WebP sniff.
 */
package app.image;

import buffer.ParsableBytes;

import extractor.DefaultInput;
import extractor.Extractor;
import extractor.Input;
import extractor.Output;
import extractor.PositionHolder;
import extractor.SampleExtractor;

// Recognises AVIF (kind 0) or WebP (kind 1) images and hands extraction to a single-sample extractor.
public final class ImageExtractor implements Extractor {
    public final int kind;
    /**
     * Sized for one 32-bit word, the unit that every sniff comparison reads; the same scratch is
     * reused for each peek.
     */
    public final ParsableBytes buffer;
    public final SampleExtractor formatExtractor;

    public ImageExtractor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.buffer = new ParsableBytes(4);
                // Both branches pass -1 for the two numeric arguments and differ only in MIME
                // type.
                this.formatExtractor = new SampleExtractor("image/webp", -1, -1);
                return;
            default:
                this.buffer = new ParsableBytes(4);
                this.formatExtractor = new SampleExtractor("image/avif", -1, -1);
                return;
        }
    }

    private void noOp() {
    }

    private void noOpAlternate() {
    }

    @Override
    public void release() {
    }

    @Override
    public void init(Output output) {
        // The output goes only to the delegate; this class writes nothing to it itself.
        this.formatExtractor.init(output);
    }

    @Override
    public boolean sniff(Input input) {
        switch (this.kind) {
            case 0:
                DefaultInput defaultInput = (DefaultInput) input;
                // Moves the peek position past four unchecked bytes, so the first comparison reads
                // bytes 4 to 7.
                defaultInput.advancePeekPosition(4, false);
                ParsableBytes scratch = this.buffer;
                scratch.reset(4);
                defaultInput.peekFully(scratch.data, 0, 4, false);
                // "ftyp" box followed by the "avif" brand
                if (scratch.readUnsignedInt() == 1718909296) {
                    scratch.reset(4);
                    // Peeking continues from the last peek, so this reads the next four bytes, 8
                    // to 11.
                    defaultInput.peekFully(scratch.data, 0, 4, false);
                    return scratch.readUnsignedInt() == 1635150182;
                }
                return false;
            default:
                ParsableBytes scratch2 = this.buffer;
                scratch2.reset(4);
                DefaultInput defaultInput2 = (DefaultInput) input;
                defaultInput2.peekFully(scratch2.data, 0, 4, false);
                // "RIFF" header followed by the "WEBP" form type
                if (scratch2.readUnsignedInt() == 1380533830) {
                    // Skips the four bytes between the two tags unchecked, so the second word read
                    // is bytes 8 to 11.
                    defaultInput2.advancePeekPosition(4, false);
                    scratch2.reset(4);
                    defaultInput2.peekFully(scratch2.data, 0, 4, false);
                    return scratch2.readUnsignedInt() == 1464156752;
                }
                return false;
        }
    }

    @Override
    public int read(Input input, PositionHolder positionHolder) {
        // Both branches here and in seek make the same call; kind changes behaviour only in the
        // constructor and in sniff.
        switch (this.kind) {
            case 0:
                return this.formatExtractor.read(input, positionHolder);
            default:
                return this.formatExtractor.read(input, positionHolder);
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        switch (this.kind) {
            case 0:
                this.formatExtractor.seek(position, timeUs);
                return;
            default:
                this.formatExtractor.seek(position, timeUs);
                return;
        }
    }
}
