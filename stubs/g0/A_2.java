// Stand-in for the media player engine's media source holder (obfuscated class): its timeline (c).
package g0;

public final class A_2 {
    public Z.C0_2 c;
}
