/*
 * Holds one shared Z.d_2 built from fixed arguments, read by VideoPlayer.setAudioSelection.
 */
package app.playback;

public abstract class PlayerDefaults {
    public static final Z.d_2 DEFAULTS = new Z.d_2(3, 0, 1, 1, 0, false, true);
}
