// Stand-in for the media session library's session result (obfuscated class): result code (a) and extras (b).
package i1;

public final class w0_2 {
    public final int a;
    public final android.os.Bundle b;

    public w0_2(int a) {
        this.a = a;
        this.b = android.os.Bundle.EMPTY;
    }
}
