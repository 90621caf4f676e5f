// Stand-in for the media player engine's audio attributes (obfuscated library class).
package Z;

public final class d_2 {
    /** The default attributes. */
    public static final d_2 a = new d_2(0, 0, 1, 0, 0, false, false);

    public d_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior,
               boolean handleFocus, boolean handleNoisy) {
    }
}
