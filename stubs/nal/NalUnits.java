// Stand-in for the media player engine's NAL unit constants.
package nal;

public final class NalUnits {
    public static final byte[] START_CODE = {0, 0, 0, 1};

    private NalUnits() {
    }
}
