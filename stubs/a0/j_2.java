// Stand-in for the media library's audio manager holder (obfuscated class).
package a0;

public final class j_2 {
    public static android.media.AudioManager a_3;
}
