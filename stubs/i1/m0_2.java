// Stand-in for the media session library's service stub (obfuscated class): its connected-controller manager (c).
package i1;

public final class m0_2 {
    public K1.c_2 c;
}
