// Stand-in for the media player engine's util constants (obfuscated class).
package c0;

public final class J_2 {
    public static String a_3 = android.os.Build.DEVICE;
}
