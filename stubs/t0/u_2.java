// Stand-in for the media player engine's mapped track info (obfuscated class): renderer count (a),
// renderer track types (b) and each renderer's track groups (c).
package t0;

public class u_2 {
    public final int a;
    public final int[] b;
    public final q0.n0_2[] c;

    public u_2(int[] b, q0.n0_2[] c) {
        this.a = b.length;
        this.b = b;
        this.c = c;
    }
}
