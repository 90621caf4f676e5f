// Stand-in for the media player engine's audio attributes (obfuscated library class): holds the
// values it is built with.
package Z;

public final class d_2 {
    /** The default attributes. */
    public static final d_2 a = new d_2(0, 0, 1, 0, 0, false, false);

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;
    public final boolean handleFocus;
    public final boolean handleNoisy;

    public d_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior,
               boolean handleFocus, boolean handleNoisy) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
        this.handleFocus = handleFocus;
        this.handleNoisy = handleNoisy;
    }
}
