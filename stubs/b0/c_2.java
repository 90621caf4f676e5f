// Stand-in for the media player engine's cue group value (obfuscated class).
package b0;

public final class c_2 {
    public static final c_2 d = new c_2();
}
