/*
 * Checks that ImageExtractor.sniff accepts only the header for the format chosen by its
 * constructor argument. With 0 it takes a box header with an avif brand; with 1 it takes a RIFF
 * header of the WEBP form. Other brands, RIFF forms and a PNG signature are refused. Each header
 * is built from an ASCII string whose escapes stand for raw bytes.
 */
package app.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import extractor.DefaultInput;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ImageExtractorTest {
    private static DefaultInput input(String header) {
        return new DefaultInput(header.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void sniffRecognisesAvifAndWebpAndRefusesOthers() {
        assertTrue(new ImageExtractor(0).sniff(input("\0\0\0\u0020ftypavif")));
        assertFalse(new ImageExtractor(0).sniff(input("\0\0\0\u0020ftypmp42")));
        assertTrue(new ImageExtractor(1).sniff(input("RIFF\u0010\0\0\0WEBPVP8 ")));
        assertFalse(new ImageExtractor(1).sniff(input("RIFF\u0010\0\0\0WAVEfmt ")));
        assertFalse(new ImageExtractor(1).sniff(input("\u0089PNG\r\n\u001a\n")));
    }
}
