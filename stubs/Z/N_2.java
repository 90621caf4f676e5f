// Stand-in for the media player engine's mime type helpers (obfuscated class).
package Z;

public final class N_2 {
    /** Whether the mime type is a video type. */
    public static boolean l(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
